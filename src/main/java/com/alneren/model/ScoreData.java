package com.alneren.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A round's score card from the table server: the game, its open joker and each seat's score.
 */
public class ScoreData {
    private String game_id, open_joker;
    private List<UserScore> user_scores = new ArrayList<>();
    private Object split_objects;

    public String getGame_id() {
        return game_id;
    }

    public String getOpen_joker() {
        return open_joker;
    }

    public List<UserScore> getUserScores() {
        return user_scores;
    }

    public Object getSplitObjects() {
        return split_objects;
    }
}
