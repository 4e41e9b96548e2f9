// Stand-in for com.google.myjson, a repackaged Gson that no registry serves: the members the app
// calls, handed on to the served Gson.
package com.google.myjson;

import java.lang.reflect.Type;

public class Gson {

    private final com.google.gson.Gson _gson = new com.google.gson.Gson();

    public String toJson(Object src, Type typeOfSrc) {
        return _gson.toJson(src, typeOfSrc);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return _gson.fromJson(json, typeOfT);
    }
}
