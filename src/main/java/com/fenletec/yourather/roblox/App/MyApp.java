package com.fenletec.yourather.roblox.App;

import android.app.Application;

import com.growthyourapp.sdk.GYASDK;

import org.json.JSONObject;

/**
 * Keeps the growth SDK and the data the splash loads (questions and configuration) for the later
 * screens.
 */
public class MyApp extends Application {

    private final GYASDK gyaSdk = new GYASDK();
    /**
     * Null until setQuestionsJSON is called, and the getter hands that null on to its callers.
     */
    private String questionsJSON;
    // Empty until the configuration loads, so screens reached after a failed load read defaults.
    private JSONObject cObjt = new JSONObject();

    public GYASDK getGyaSdk() {
        return gyaSdk;
    }

    public String getQuestionsJSON() {
        return questionsJSON;
    }

    public void setQuestionsJSON(String questionsJSON) {
        this.questionsJSON = questionsJSON;
    }

    public JSONObject getcObjt() {
        return cObjt;
    }

    /**
     * Replaces the whole object, so keys of an earlier configuration do not survive a later set.
     */
    public void setcObjt(JSONObject cObjt) {
        this.cObjt = cObjt;
    }
}
