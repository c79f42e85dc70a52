/*
 * Keeps the list of ChapterItem as one JSON string under "AllItemsList" in the private
 * "UserSettings" preferences, and converts it both ways with a single shared Gson instance. The
 * anonymous TypeToken subclass supplies the generic list type so that Gson builds ChapterItem
 * elements.
 */
package com.elrevio.markazulquran;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import gson.reflect.TypeToken;

import com.elrevio.markazulquran.yoursalat.model.ChapterItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ItemStorage
{
    private static final Gson GSON = new GsonBuilder().create();

    public static ArrayList<ChapterItem> loadItems(Context context)
    {
        String storedJson = getPreferences(context).getString("AllItemsList", "");

        Type collectionType = new TypeToken<List<ChapterItem>>(){}.getType();
        // A missing key yields "" and Gson returns null for empty input, so the caller gets an
        // empty list instead.
        ArrayList<ChapterItem> items = GSON.fromJson(storedJson, collectionType);
        if (items == null)
        {
            items = new ArrayList<>();
        }
        return items;
    }

    public static void saveItems(Context context, List<ChapterItem> items)
    {
        String itemsJson = GSON.toJson(items);

        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("AllItemsList", itemsJson);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following loadItems sees the new list.
        editor.apply();
    }

    static SharedPreferences getPreferences(Context context)
    {
        return context.getSharedPreferences("UserSettings", Context.MODE_PRIVATE);
    }
}
