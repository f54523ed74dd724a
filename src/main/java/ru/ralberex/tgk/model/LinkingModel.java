/*
 * Mutable holder of the account and identity details that the linking screens fill step by step.
 * Being Serializable, it can travel between screens in a Bundle or Intent extra, and so can every
 * field. Plain setters and getters hold no checks.
 */
package ru.ralberex.tgk.model;

import java.io.Serializable;

/**
 * What the linking steps collect about the account to link and hand from screen to screen.
 */
public class LinkingModel implements Serializable {

    private String id;
    private String city;
    /**
     * Booleans default to false, so a model that was never set reads as not org and not passport.
     */
    private boolean org;
    private String phone;
    /**
     * Has a setter but no getter in this class.
     */
    private String objectId;
    /**
     * Like org, this stays false until set.
     */
    private boolean passport;
    private String serie;
    private String num;
    private String date;
    private String birthDate;
    /**
     * Nothing checks the format of the date or text fields; they hold whatever the screens pass
     * in.
     */
    private String birthPlace;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isOrg() {
        return org;
    }

    public void setOrg(boolean org) {
        this.org = org;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public boolean isPassport() {
        return passport;
    }

    public void setPassport(boolean passport) {
        this.passport = passport;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }
}
