package com.elrevio.markazulquran.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each asset font once per process and hands out the same Typeface for the same asset path
 * afterwards.
 */
public class TypefaceCache {

    private static TypefaceCache instance;

    private final Map<String, Typeface> typefaces = new HashMap<>();

    private TypefaceCache() {
    }

    public static synchronized TypefaceCache getInstance() {
        if (instance == null) {
            instance = new TypefaceCache();
        }
        return instance;
    }

    /** The font at assetPath (e.g. "fonts/Kalpurush.ttf") under the app's assets. */
    public synchronized Typeface getTypeface(Context context, String assetPath) {
        Typeface typeface = typefaces.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            typefaces.put(assetPath, typeface);
        }
        return typeface;
    }
}
