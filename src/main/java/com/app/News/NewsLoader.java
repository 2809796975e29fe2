/*
 * Loads the news of one feed on a background thread. onStartLoading forces a load on every start.
 * loadInBackground fetches mUrl with a GET, rssToJson turns the RSS XML into a JSON string, and
 * JsonParsing.getNewsList(false) builds the NewsModel list from that string. Every exception along
 * the way is logged and ends in an empty list, so the caller sees no separate error state.
 */
package com.app.News;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import androidx.loader.content.AsyncTaskLoader;

import com.app.Parser.JsonParsing;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one RSS feed and parses its items into news articles.
 */
public class NewsLoader extends AsyncTaskLoader<List<NewsModel>> {

    private static final String LOG_TAG = NewsLoader.class.getName();
    private String mUrl;
    private String mTitle;

    public NewsLoader(Context context, String url, String title) {
        super(context);
        mUrl = url;
        mTitle = title;
    }

    @Override
    protected void onStartLoading() {
        // No result is cached, so each start of the loader downloads the feed again.
        forceLoad();
    }

    /**
     * A failed download or an unreadable document gives an empty list.
     */
    @Override
    public List<NewsModel> loadInBackground() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setRequestMethod("GET");
            // Allows 15 s to connect and 10 s per read. A timeout throws and ends up in the catch
            // below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(10000);
            // A 4xx or 5xx status makes getInputStream throw, which also ends in the empty list.
            try (InputStream in = connection.getInputStream()) {
                return new JsonParsing(rssToJson(in)).getNewsList(false);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Problem loading " + mTitle + " from " + mUrl, e);
            return new ArrayList<>();
        } finally {
            // Runs after the return and after the catch alike, so the connection is released in
            // both cases.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Turns the RSS document into {"rss":{"channel":{"item":[...]}}}, each item an object of its
     * child elements' text under their tag names.
     */
    private static String rssToJson(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser take the charset from the document itself.
        parser.setInput(in, null);
        JSONArray items = new JSONArray();
        JSONObject item = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // For example, <item><title>A</title><link>u</link></item> becomes
                // {"title":"A","link":"u"}. A child tag that appears twice keeps only its last
                // text.
                if (parser.getName().equals("item")) {
                    item = new JSONObject();
                    items.put(item);
                } else if (item != null) {
                    // nextText reads a text-only element and moves to its end tag. A child that
                    // holds nested elements makes it throw, so the whole feed becomes an empty
                    // list.
                    item.put(parser.getName(), parser.nextText());
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
                // Clearing item keeps channel-level elements after an item, such as the channel
                // title, out of any item.
                item = null;
            }
        }
        return new JSONObject().put("rss", new JSONObject().put("channel",
                new JSONObject().put("item", items))).toString();
    }
}
