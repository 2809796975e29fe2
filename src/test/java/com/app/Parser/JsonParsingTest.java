/*
 * Checks JsonParsing against small hand-made inputs: video search and playlist pages, RSS feeds
 * wrapped as JSON, newspaper and sponsored-app lists, and radio station lists, including the one
 * parse that writes stations into YouTubeSqlDb. parse turns single-quoted text into JSON. rss and
 * item build feed objects with JSONObject, so descriptions that hold quotes and HTML need no
 * escaping. Each assertion pins one rule: which id shape is read, which thumbnail is chosen, where
 * a list stops, or which fallback fills a missing field.
 */
package com.app.Parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.Database.YouTubeSqlDb;
import com.app.Model.RadioModel;
import com.app.Model.VideoModelClass;
import com.app.Model.YouTubeVideoParceble;
import com.app.News.NewsModel;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.Utility;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonParsingTest {

    /**
     * Fields that every video item carries; around them, the fixtures vary only the id and the
     * thumbnails.
     */
    private static final String SNIPPET = "'publishedAt':'2026-12-01','channelId':'C','title':'T','channelTitle':'CT'";
    /**
     * Three items, one per id shape: an id object holding videoId, a snippet resourceId holding
     * videoId, and a plain string id. The second item has an empty medium url, and the third has
     * no thumbnails at all.
     */
    private static final String THREE_ID_SHAPES = "'items':["
            + "{'id':{'videoId':'v1'},'snippet':{" + SNIPPET + ",'thumbnails':{'medium':{'url':'m1'},'high':{'url':'h1'}}}},"
            + "{'snippet':{'resourceId':{'videoId':'v2'}," + SNIPPET + ",'thumbnails':{'medium':{'url':''},'high':{'url':'h2'}}}},"
            + "{'id':'v3','snippet':{" + SNIPPET + "}}]";

    /** Valid JSON from the single-quoted text that is easier to read here. */
    private static JsonParsing parse(String text) {
        // Every single quote becomes a double quote, so fixture values must not contain
        // apostrophes.
        return new JsonParsing(text.replace('\'', '"'));
    }

    private static JsonParsing rss(JSONObject... items) throws Exception {
        JSONObject channel = new JSONObject().put("item", new JSONArray(Arrays.asList(items)));
        // Nests the items as rss.channel.item, the path that the news parses read.
        return new JsonParsing(new JSONObject().put("rss", new JSONObject().put("channel", channel)).toString());
    }

    private static JSONObject item(int n, String description) throws Exception {
        // Item n gets the title "Title n" and a link ending in n, so a parsed row's title tells
        // which item it came from.
        return new JSONObject().put("title", "Title " + n).put("link", "https://news/" + n)
                .put("pubDate", "Wed, 16 Dec 2026").put("description", description);
    }

    @Test
    public void latestDataReadsEachIdShapeTheTokenAndTheThumbnail() {
        List<VideoModelClass> videos = parse("{'nextPageToken':'NEXT','pageInfo':{'totalResults':'30','resultsPerPage':'3'},"
                + THREE_ID_SHAPES + "}").getLatestData();
        // Two of the three items come back, because the third has no thumbnails. The first keeps
        // its medium url m1. The second's medium url is empty, so its high url h2 is used instead.
        assertEquals(2, videos.size());
        assertEquals("v1", videos.get(0).getVideoId());
        assertEquals("m1", videos.get(0).getThumbnails());
        assertEquals("v2", videos.get(1).getVideoId());
        assertEquals("h2", videos.get(1).getThumbnails());
        // The page token and resultsPerPage 3 are copied onto each video from the top-level
        // fields.
        assertEquals("NEXT", videos.get(1).getNextPageToken());
        assertEquals("3", videos.get(1).getResultsPerPage());

        List<VideoModelClass> noToken = parse("{'pageInfo':{'totalResults':'1','resultsPerPage':'1'},'items':"
                + "[{'id':'v3','snippet':{" + SNIPPET + ",'thumbnails':{'medium':{'url':'m3'}}}}]}").getLatestData();
        assertEquals("v3", noToken.get(0).getVideoId());
        // Without nextPageToken, the field is an empty string rather than null.
        assertEquals("", noToken.get(0).getNextPageToken());

        // When pageInfo has no totalResults, the whole result is empty.
        assertTrue(parse("{'pageInfo':{'resultsPerPage':'3'}," + THREE_ID_SHAPES + "}").getLatestData().isEmpty());
    }

    @Test
    public void radioYouTubeReadsTheIdShapesAndSkipsItemsWithoutThumbnails() {
        List<YouTubeVideoParceble> videos = parse("{" + THREE_ID_SHAPES + "}").getRadioYouTube();
        // As with getLatestData, the item without thumbnails is skipped, leaving two.
        assertEquals(2, videos.size());
        assertEquals("v1", videos.get(0).getId());
        assertEquals("v2", videos.get(1).getId());
        assertEquals("h2", videos.get(1).getThumbnailURL());
    }

    @Test
    public void newsParsesTakeTheImageAndTextFromTheFeedItems() throws Exception {
        // The leading <p> tag is stripped from the description.
        NewsModel first = rss(item(1, "<p>First text"), item(2, "<p>Second")).getNews(false);
        assertEquals("Title 1", first.getTitle());
        assertEquals("First text", first.getDescription());
        // An empty item array yields null rather than an empty model.
        assertNull(rss().getNews(false));

        JSONObject[] six = new JSONObject[6];
        for (int i = 0; i < 6; i++) {
            six[i] = item(i, "<a href='https://news/" + i + "'><img src='https://img/" + i + ".jpg' /></a><p>Text " + i + "</p>");
        }
        List<NewsModel> withPlaceholders = rss(six).getNewsList(true);
        // Six items with placeholders give eight entries. Traced in order: item 0, item 1,
        // placeholder, items 2 to 4, placeholder, item 5. The placeholders therefore sit at 2 and
        // 6, and item 5 lands at 7.
        assertEquals(8, withPlaceholders.size());
        assertEquals("", withPlaceholders.get(2).getTitle());
        assertEquals("", withPlaceholders.get(6).getTitle());
        // The image is the img src inside the description, and the text is the content of the <p>
        // element.
        assertEquals("https://img/5.jpg", withPlaceholders.get(7).getImage());
        assertEquals("Text 5", withPlaceholders.get(7).getDescription());
        // Without placeholders, the count equals the item count.
        assertEquals(6, rss(six).getNewsList(false).size());

        // A png picture or none at all: the parse goes on to the items after it.
        List<NewsModel> mixed = rss(item(1, "<a href='https://news/1'><img src=\"https://img/1.png\" /></a><p>Png</p>"),
                item(2, "No picture"), six[0]).getNewsList(false);
        // A png src and a description with no img both still give a row, the second with an empty
        // image, and the jpg item after them is parsed too.
        assertEquals(3, mixed.size());
        assertEquals("https://img/1.png", mixed.get(0).getImage());
        assertEquals("", mixed.get(1).getImage());
        assertEquals("No picture", mixed.get(1).getDescription());

        // getNewsListR takes the image from the img tag in content:encoded when there is one,
        // otherwise from the image field, and strips the <b> tag from the description.
        List<NewsModel> r = rss(item(1, "<b>One").put("content:encoded", "<img src=\"https://img/c.jpg\"/>More"),
                item(2, "<b>Two").put("image", "https://img/i.jpg")).getNewsListR(false);
        assertEquals("https://img/c.jpg", r.get(0).getImage());
        assertEquals("One", r.get(0).getDescription());
        assertEquals("https://img/i.jpg", r.get(1).getImage());
    }

    @Test
    public void newsPapersAndSponsoredAppsEndAtTheFirstIncompleteEntry() {
        // The second newspaper has no link, and parsing stops there, so the complete third entry
        // is dropped as well.
        assertEquals(1, parse("[{'imgLogo':'L1','link':'K1'},{'imgLogo':'L2'},{'imgLogo':'L3','link':'K3'}]")
                .getNewsPapers().size());
        String app = "{'imgLogo':'L','playStoreUrl':'P','directLink':'D','info':'I'}";
        // Sponsored apps follow the same rule: the middle entry has no info, which leaves one.
        assertEquals(1, parse("[" + app + ",{'imgLogo':'L','playStoreUrl':'P','directLink':'D'}," + app + "]")
                .getRadioSponcerd().size());
    }

    @Test
    public void radioStationParsesFillTheirFallbacks() {
        List<RadioModel> stations = parse("[{'radio_img':'I','radio_url':'U','radio_title':'N','samplerate':'128','pub':'P','rent':'R'},"
                + "{'radio_img':'I2','radio_url':'U2','radio_title':'N2'}]").getRadioData();
        // samplerate fills getRadioCountry and rent fills getEndDate. When they are absent, those
        // fields and the tagline default to empty strings.
        assertEquals("128", stations.get(0).getRadioCountry());
        assertEquals("R", stations.get(0).getEndDate());
        assertEquals("", stations.get(1).getRadioCountry());
        assertEquals("", stations.get(1).getTagline());
        assertEquals("", stations.get(1).getEndDate());

        // Three naming schemes for a station: radio_img, radio_url and radio_title; image, url and
        // name; and logo, url and name. A missing radio_type becomes Hindi, and a given one is
        // kept. Passing null for both arguments shows that this parse does not use them.
        List<RadioModel> other = parse("[{'radio_img':'A','radio_url':'U1','radio_title':'N1','cat':'x'},"
                + "{'image':'B','url':'U2','name':'N2','radio_type':'Tamil'},{'logo':'C','url':'U3','name':'N3'}]")
                .getRadioDataMainOther(null, null);
        assertEquals("A", other.get(0).getRadioImg());
        assertEquals("Hindi", other.get(0).getRadioType());
        assertEquals("B", other.get(1).getRadioImg());
        assertEquals("Tamil", other.get(1).getRadioType());
        assertEquals("C", other.get(2).getRadioImg());
        assertEquals("U3", other.get(2).getRadioURL());

        // Only entries of type video/mp4 count, and only the first of them is returned.
        List<RadioModel> tube = parse("[{'type':'audio/mp3','url':'a'},{'type':'video/mp4','url':'b'},{'type':'video/mp4','url':'c'}]")
                .getRadioDataTube();
        assertEquals(1, tube.size());
        assertEquals("b", tube.get(0).getRadioURL());
    }

    @Test
    public void radioDataMainReplacesTheStoredStationsOncePerUrl() {
        Context app = RuntimeEnvironment.getApplication();
        YouTubeSqlDb.RadioTable list = YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST);
        // A row with a url absent from the input is stored first, so the test can show that the
        // parse removes it.
        list.create(new RadioModel("", "http://old", "Old", "", ""));

        ArrayList<RadioModel> stations = parse("[{'radio_img':'A','radio_url':'http://a','radio_title':'A'},"
                + "{'image':'B','url':'http://b','name':'B'},{'logo':'A','url':'http://a','name':'A again'}]")
                .getRadioDataMain(new SharedPreferenceUtils(app), new Utility(app));

        // All three parsed entries are returned, the repeated url included, but the table holds
        // one row per url: the old url is gone and b is present.
        assertEquals(3, stations.size());
        assertFalse(list.checkIfExistsUrl("http://old"));
        assertTrue(list.checkIfExistsUrl("http://b"));
        // checkIfExistsUrl only tells whether a url is present, so a read-only COUNT over
        // radio_list shows that the repeated url was stored once.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(YouTubeSqlDb.DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("SELECT COUNT(*) FROM radio_list WHERE url = ?", new String[]{"http://a"})) {
            rows.moveToFirst();
            assertEquals(1, rows.getInt(0));
        }
    }
}
