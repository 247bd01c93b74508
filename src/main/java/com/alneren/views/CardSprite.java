package com.alneren.views;

import com.alneren.core.Constants;
import com.alneren.model.Card;

/**
 * A card as the table draws it: its drawable is "cards_" + getCardName(), the suit letter then the
 * value letter (e.g. "h1", "st"), or "fj" for the printed joker.
 */
public class CardSprite {
    private final Card card;

    /**
     * selected and type (e.g. "duplicate" for a copy shown outside the hand) do not change the
     * drawable.
     */
    public CardSprite(Card card, boolean selected, String type) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }

    public String getCardName() {
        if (card.getSuit() == 4) {
            return "fj";
        }
        return Constants.SUITS.charAt(card.getSuit()) + "" + Constants.VALUES.charAt(card.getValue());
    }
}
