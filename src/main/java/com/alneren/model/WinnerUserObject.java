package com.alneren.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The money each seat won or lost in a point-rummy round.
 */
public class WinnerUserObject {
    private List<WinnerObject> winners = new ArrayList<>();

    public List<WinnerObject> getWinnerObjects() {
        return winners;
    }
}
