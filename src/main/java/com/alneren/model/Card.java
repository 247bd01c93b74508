package com.alneren.model;

/**
 * A playing card: value 1 (ace) to 13 (king) and suit 0 to 3; the printed joker is value 0, suit 4.
 */
public class Card {
    private int value;
    private int suit;

    public Card(int value, int suit) {
        this.value = value;
        this.suit = suit;
    }

    public int getValue() {
        return value;
    }

    public int getSuit() {
        return suit;
    }
}
