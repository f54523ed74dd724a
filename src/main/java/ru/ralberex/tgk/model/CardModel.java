package ru.ralberex.tgk.model;

import com.google.gson.Gson;

/**
 * A saved bank card. The date is "MM/YY". PreferenceManager stores toString() and reads it back
 * with Gson, so toString() is the Gson JSON of this object.
 */
public class CardModel {

    private String cardNumber;
    private String cardDate;
    private String cardHolder;

    public CardModel(String cardNumber, String cardDate, String cardHolder) {
        this.cardNumber = cardNumber;
        this.cardDate = cardDate;
        this.cardHolder = cardHolder;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardDate() {
        return cardDate;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
