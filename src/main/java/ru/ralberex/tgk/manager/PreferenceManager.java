/*
 * Wraps one private SharedPreferences file, named by a string resource, to store a phone and
 * password, a card, a payment email, rating start-point data, a first-launch flag and a JSON list
 * of banner ids. Each write uses its own editor: saveBannerId uses apply, which writes
 * asynchronously, and every other setter uses commit, which writes synchronously. Readers return a
 * fallback when a key is absent: null for the credential and email strings, a fixed marker for the
 * rating date and -1 for the version code. The card and the banner ids are kept as strings and
 * rebuilt with Gson on each read.
 */
package ru.ralberex.tgk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.model.CardModel;

public class PreferenceManager {

    private static final String TAG = PreferenceManager.class.getName();


    /**
     * Key under which all banner ids are kept together as one JSON array string.
     */
    private static final String PREF_BANNERS_IDS = "banners_ids";
    private static final String STARTING_POINT_DATE = "rate_first_time_launch";
    private static final String STARTING_POINT_VERSION_CODE = "rate_first_time_version_code";


    private Context mContext;
    private SharedPreferences mSharedPreferences;

    @Inject
    public PreferenceManager(Context context) {
        mContext = context;
        // The file name comes from R.string.preference, so every instance built from the same
        // context reads and writes the same store.
        mSharedPreferences = mContext.getSharedPreferences(mContext.getString(R.string.preference), Context.MODE_PRIVATE);
    }

    public void saveLogin(String phone) {
        mSharedPreferences.edit().putString("phone", phone).commit();
    }

    public void savePassword(String password) {
        mSharedPreferences.edit().putString("password", password).commit();
    }

    public String getPhone() {
        return mSharedPreferences.getString("phone", null);

    }

    public String getPassword() {
        return mSharedPreferences.getString("password", null);
    }

    public void saveCard(CardModel cardModel) {
        mSharedPreferences.edit().putString("CARD", cardModel.toString()).commit();
    }

    /**
     * Parses the stored string as JSON into a new CardModel on each call, logging whether a card
     * came back.
     */
    public CardModel getCard() {
        Gson gson = new Gson();
        CardModel cardModel = gson.fromJson(mSharedPreferences.getString("CARD", null), CardModel.class);
        if (cardModel != null) Log.i(TAG, "getCard: loaded");
        else Log.i(TAG, "getCard: null");
        return cardModel;
    }

    /**
     * The read defaults to true, so the very first call returns true and stores false at once;
     * every later call returns false. The flag flips on read, so two calls in one launch give
     * true, then false.
     */
    public boolean isFirstTime(){
        boolean isFirst = mSharedPreferences.getBoolean("IS_FIRST", true);
        if (isFirst) {
            mSharedPreferences.edit().putBoolean("IS_FIRST", false).commit();
            return true;
        }
        return false;
    }

    public void savePaymentEmail(String email){
        mSharedPreferences.edit().putString("payment email", email).commit();
    }

    public String getPaymentEmail(){
        return mSharedPreferences.getString("payment email", null);
    }

    public void saveSpDate(String date){
        Log.i(TAG, "saveSpDate: "+date);
        mSharedPreferences.edit().putString(STARTING_POINT_DATE, date).commit();
    }
    public String getSpDate(){
        // "app_was_never_rated" is returned until saveSpDate has stored a value, so callers can
        // tell the unset case apart from a real date.
        return mSharedPreferences.getString(STARTING_POINT_DATE, "app_was_never_rated");
    }

    public void saveSpVersionCode(int code){
        Log.i(TAG, "saveSpVersionCode: "+ code);
        mSharedPreferences.edit().putInt(STARTING_POINT_VERSION_CODE, code).commit();
    }

    public int getSpVersionCode(){
        // -1 marks that no version code has been saved yet.
        return mSharedPreferences.getInt(STARTING_POINT_VERSION_CODE, -1);
    }

    /**
     * The anonymous TypeToken keeps the List<String> element type, which a plain class literal
     * cannot carry, so Gson builds a list of strings.
     */
    public List<String> getBannersIds() {
        String json = mSharedPreferences.getString(PREF_BANNERS_IDS, "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Reads the whole list, appends one id and writes the whole list back; duplicates are kept, so
     * saving the same id twice stores it twice.
     */
    public void saveBannerId(String bannerId) {
        List<String> bannerIds = getBannersIds();
        // A null read, as when nothing usable is stored, starts a new list, so the first saved id
        // becomes a one-element array.
        if (bannerIds == null) {
            bannerIds = new ArrayList<>();
        }
        bannerIds.add(bannerId);
        Gson gson = new Gson();
        String json = gson.toJson(bannerIds);
        mSharedPreferences.edit().putString(PREF_BANNERS_IDS, json).apply();
    }

}
