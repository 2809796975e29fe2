/*
 * Parses the one JSON text given to the constructor into app models. It handles YouTube-style
 * video responses (items, snippet, pageInfo), RSS feeds converted to JSON (rss.channel.item), and
 * plain JSON arrays of newspapers, radio stations, sponsored entries and streams. Each parsing
 * method re-reads the stored text from scratch, so the methods can be called in any order and more
 * than once. Parse errors are swallowed: most methods return the entries built before the failure,
 * while getNews returns null. getLatestData is the only method that sets nextPageToken, and
 * getRadioDataMain also writes the stations it parses to YouTubeSqlDb.
 */
package com.app.Parser;

import com.app.Database.YouTubeSqlDb;
import com.app.Model.NewsPaperModel;
import com.app.Model.RadioModel;
import com.app.Model.SponcerdModel;
import com.app.Model.VideoModelClass;
import com.app.Model.YouTubeVideoParceble;
import com.app.News.NewsModel;
import com.app.UtilityClass.SharedPreferenceUtils;
import com.app.UtilityClass.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParsing {

    private String RADIO_NAME = "radio_title";
    private String RADIO_URL = "radio_url";
    private String RADIO_IMG = "radio_img";
    /**
     * Holds the same key as RADIO_NAME, so getRadioData passes the station title twice to
     * RadioModel.
     */
    private String RADIO_NAME_H = "radio_title";
    private String NEXT_TOKEN = "nextPageToken";
    private String PAGE_INFO = "pageInfo";
    private String TOTAL_RESULTS = "totalResults";
    private String RESULTS = "resultsPerPage";
    private String ITEMS = "items";
    private String ID = "id";
    private String SNIPPET = "snippet";
    private String THUMBNAILS = "thumbnails";
    private String VIDEO_ID = "videoId";
    private String PUPLISH_DATE = "publishedAt";
    private String CHANNEL_ID = "channelId";
    private String TITLE = "title";
    private String HIGH = "high";
    private String MEDIUM = "medium";
    private String IMGURL = "url";
    private String CHANNEL_TITLE = "channelTitle";
    private String RESOURCES_ID = "resourceId";
    private String NAME = "name";
    private String SEARCH_KEY = "search_key";
    private String TYPE = "type";
    private String NAME_H = "name_bh";
    private String DISC = "description";
    private String BITRATE = "samplerate";
    private String PUBDATE = "pub";
    private String RENT = "rent";


    /**
     * Starts empty and is overwritten only by getLatestData. optString yields "" when the response
     * has no nextPageToken.
     */
    private String nextPageToken = "";
    /**
     * Raw JSON text, set once in the constructor; no method changes it.
     */
    private String results;


    public JsonParsing(String resultJson) {
        results = resultJson;
    }


    /**
     * All models in one call share the page values: the same token, resultsPerPage and
     * totalResults. If pageInfo or items is missing, nothing is added and the list is empty. A
     * failure on one item, such as a missing snippet or thumbnails, ends the loop but keeps the
     * items added before it.
     */
    public ArrayList<VideoModelClass> getLatestData() {

        ArrayList<VideoModelClass> model = new ArrayList<>();
        VideoModelClass modelObject;

        try {
            JSONObject jsonObject = new JSONObject(results);

            JSONObject pageObject = jsonObject.getJSONObject(PAGE_INFO);
            JSONArray itemArray = jsonObject.getJSONArray(ITEMS);
            nextPageToken = jsonObject.optString(NEXT_TOKEN);


            for (int i = 0; i < itemArray.length(); i++) {
                modelObject = new VideoModelClass();

                modelObject.setNextPageToken(nextPageToken);

                modelObject.setResultsPerPage(pageObject.getString(RESULTS));

                modelObject.setTotalResults(pageObject.getString(TOTAL_RESULTS));

                JSONObject object = itemArray.getJSONObject(i);

                // The id is tried in three shapes: as an object holding videoId, under
                // snippet.resourceId.videoId, and finally as id itself read as a string. If the
                // last read also throws, the exception reaches the outer catch and parsing stops.
                try {

                    modelObject.setVideoId(object.getJSONObject(ID).getString(VIDEO_ID));

                } catch (Exception e) {

                    try {

                        modelObject.setVideoId(object.getJSONObject(SNIPPET).getJSONObject(RESOURCES_ID).getString(VIDEO_ID));

                    } catch (Exception e1) {

                        modelObject.setVideoId(object.getString(ID));

                        e1.getMessage();
                    }
                }


                modelObject.setPublishedAt(object.getJSONObject(SNIPPET).getString(PUPLISH_DATE));

                modelObject.setChannelId(object.getJSONObject(SNIPPET).getString(CHANNEL_ID));

                modelObject.setTitle(object.getJSONObject(SNIPPET).getString(TITLE));

                // Description is optional here. Without it, the model keeps whatever value
                // VideoModelClass starts with.
                try {

                    modelObject.setDescription(object.getJSONObject(SNIPPET).getString(DISC));

                } catch (Exception e) {
                    e.getMessage();
                }

                // The medium thumbnail URL wins unless it is the empty string, in which case the
                // high one is used. A missing medium object throws rather than falling back, which
                // ends the whole parse.
                modelObject.setThumbnails(
                        !object.getJSONObject(SNIPPET).getJSONObject(THUMBNAILS).getJSONObject(MEDIUM).getString(IMGURL).equalsIgnoreCase("")
                                ? object.getJSONObject(SNIPPET).getJSONObject(THUMBNAILS).getJSONObject(MEDIUM).getString(IMGURL) :
                                object.getJSONObject(SNIPPET).getJSONObject(THUMBNAILS).getJSONObject(HIGH).getString(IMGURL));


                modelObject.setChannelTitle(object.getJSONObject(SNIPPET).getString(CHANNEL_TITLE));

                model.add(modelObject);

            }

        } catch (Exception e) {
            e.getStackTrace();
        }

        return model;
    }


    /**
     * Only the first RSS item is read, because the loop bound is 1. Any failure leaves the list
     * empty, so model.get(0) throws and the outer catch turns that into null; callers must handle
     * a null result.
     */
    public NewsModel getNews(boolean isAddView) {

        try {

            ArrayList<NewsModel> model = new ArrayList<>();


            try {

                JSONObject jsonObject_rss = new JSONObject(results).getJSONObject("rss");

                JSONObject jsonObject_channel = jsonObject_rss.getJSONObject("channel");

                JSONArray jsonArray_item = jsonObject_channel.getJSONArray("item");

                for (int i = 0; i < 1; i++) {
                    JSONObject item = jsonArray_item.getJSONObject(i);
                    // Removes the text up to and including the first '>'; for example, "<img
                    // src='a'>Story" becomes "Story". replace also removes any later copy of that
                    // same prefix. With no '>', the prefix is substring(0, 0), which is empty, and
                    // the text stays unchanged.
                    String des = item.getString("description").replace(item.
                            getString("description").substring(0, item.getString("description").indexOf(">") + 1), "");

                    // pubDate fills both the first and the last argument. No picture is extracted
                    // on this path, so the fourth argument is null.
                    model.add(new NewsModel(item.getString("pubDate"), item.getString("title"),
                            des, null, item.getString("link"), item.getString("pubDate")));

                }


            } catch (Exception e) {
                e.getMessage();
            }

            return model.get(0);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Parses every RSS item and takes its picture from the description's src attribute. Optional
     * blank entries are mixed in for the caller.
     */
    public ArrayList<NewsModel> getNewsList(boolean isAddView) {

        ArrayList<NewsModel> model = new ArrayList<>();


        try {

            JSONObject jsonObject_rss = new JSONObject(results).getJSONObject("rss");

            JSONObject jsonObject_channel = jsonObject_rss.getJSONObject("channel");

            JSONArray jsonArray_item = jsonObject_channel.getJSONArray("item");

            for (int i = 0; i < jsonArray_item.length(); i++) {
                JSONObject item = jsonArray_item.getJSONObject(i);


                // The picture link runs from after src= and its quote to the closing quote, and is
                // "" when the description has no picture.
                String description = item.getString("description");
                int src = description.indexOf("src=");
                // Example: for <img src="x.jpg">, src is 5, so the quote is charAt(9) and the link
                // runs from 10 up to the next quote at 15, giving "x.jpg". Single quotes work the
                // same way, because the closing character is whichever one follows src=.
                String img = src < 0 ? "" : description.substring(src + 5, description.indexOf(description.charAt(src + 4), src + 5));


                // Drops everything up to and including the first "</a>", if there is one. replace
                // removes every copy of that prefix, not just the leading one.
                String des = description.replace(description.substring(0,
                        description.contains("</a>") ? description.indexOf("</a>") + 4 : 0), "");

                // replaceAll takes a regex, but "<p>" holds no special characters, so both calls
                // remove the tags literally.
                des = des.replaceAll("<p>", "").replace("</p>", "");
                NewsModel newsModel = new NewsModel(item.getString("pubDate"), item.getString("title"),
                        des, img, item.getString("link"), item.getString("pubDate"));

                // Insert an empty placeholder entry before items 2, 5, 10, ... when requested
                if ((i == 2 || (i > 1 && i % 5 == 0)) && isAddView) {
                    model.add(new NewsModel("", "",
                            "", "", "", ""));


                }
                model.add(newsModel);

            }


            return model;
        } catch (Exception e) {
            // A malformed item stops the loop, but the entries already added, placeholders
            // included, are still returned.
            e.getMessage();
            return model;

        }
    }


    /**
     * Same flow and placeholder rule as getNewsList, but the picture comes from the first tag of
     * content:encoded.
     */
    public ArrayList<NewsModel> getNewsListR(boolean isAddView) {

        ArrayList<NewsModel> model = new ArrayList<>();


        try {

            JSONObject jsonObject_rss = new JSONObject(results).getJSONObject("rss");

            JSONObject jsonObject_channel = jsonObject_rss.getJSONObject("channel");

            JSONArray jsonArray_item = jsonObject_channel.getJSONArray("item");

            for (int i = 0; i < jsonArray_item.length(); i++) {
                JSONObject item = jsonArray_item.getJSONObject(i);

                String img = "";

                try {
                    // Takes the first tag of content:encoded, then removes "<img src=" and every
                    // ">" and trims the result. Example: <img src="a.jpg"/> becomes "a.jpg"/ (8
                    // chars), and substring(1, 6) then gives a.jpg.
                    img = item.getString("content:encoded").substring(0, item.getString("content:encoded")
                            .indexOf(">") + 1).replace("<img src=", "").replace(">", "").trim();
                    img = img.substring(1, img.length() - 2);
                } catch (Exception ignored) {
                    img = item.getString("image");
                }

                // Same prefix stripping as in getNews: everything up to the first '>' is removed.
                String des = item.getString("description").replace(item.
                        getString("description").substring(0, item.getString("description").indexOf(">") + 1), "");
                NewsModel newsModel = new NewsModel(item.getString("pubDate"), item.getString("title"),
                        des, img, item.getString("link"), item.getString("pubDate"));

                // Insert an empty placeholder entry before items 2, 5, 10, ... when requested
                if ((i == 2 || (i > 1 && i % 5 == 0)) && isAddView) {
                    model.add(new NewsModel("", "",
                            "", "", "", ""));


                }
                model.add(newsModel);

            }


            return model;
        } catch (Exception e) {
            e.getMessage();
            return model;

        }
    }

    //news paper
    public ArrayList<NewsPaperModel> getNewsPapers() {
        // Expects a top-level array of objects holding imgLogo and link; the third model value is
        // always "". The first object that lacks either key ends the loop.
        ArrayList<NewsPaperModel> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(results);


            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = jsonArray.getJSONObject(i);

                NewsPaperModel model = new NewsPaperModel(object.getString("imgLogo"), object.getString("link"), "");

                list.add(model);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns "" until getLatestData has parsed a response containing nextPageToken.
     */
    public String getNextPageToken() {
        return nextPageToken;
    }


    /**
     * Expects a top-level array of stations. Image, URL and title are required, and the first
     * station missing one ends the loop with the earlier stations kept.
     */
    public ArrayList<RadioModel> getRadioData() {
        ArrayList<RadioModel> model = new ArrayList<>();

        try {


            JSONArray jsonArray = new JSONArray(results);


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject station = jsonArray.getJSONObject(i);

                String bitrate = "";
                // isNull is true both for a missing key and for an explicit JSON null; either case
                // gives "". The same holds for pub and rent below.
                if (station.isNull(BITRATE)) {
                    bitrate = "";
                } else {
                    bitrate = station.getString(BITRATE);
                }
                String tagline = "";
                if (station.isNull(PUBDATE)) {
                    tagline = "";
                } else {
                    tagline = station.getString(PUBDATE);
                }
                // startDate is never read from the JSON and is always "".
                String startDate = "";

                String endDate = "";
                if (station.isNull(RENT)) {
                    endDate = "";
                } else {
                    endDate = station.getString(RENT);
                }

                RadioModel radio = new RadioModel(station.getString(RADIO_IMG),
                        station.getString(RADIO_URL), station.getString(RADIO_NAME),
                        station.getString(RADIO_NAME_H), bitrate,
                        tagline, startDate, endDate);
                model.add(radio);


            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return model;
    }

    /**
     * Unlike getRadioDataMainOther, this method also stores the stations in YouTubeSqlDb.
     */
    public ArrayList<RadioModel> getRadioDataMain(SharedPreferenceUtils sharedPreferences, Utility utility) {
        ArrayList<RadioModel> model = new ArrayList<>();


        try {


            try {
                // deleteAll runs before parsing starts, and any failure in it is ignored, so
                // parsing goes on either way.
                YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST).deleteAll();
            } catch (Exception exception) {
                exception.getMessage();
            }

            JSONArray jsonArray = new JSONArray(results);


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject station = jsonArray.getJSONObject(i);

                // The image key is chosen in order: radio_img, then image, then logo. If none
                // exists, getString throws and ends the loop; stations stored before that point
                // stay stored.
                String image = "";
                if (station.has("radio_img"))
                    image = station.getString("radio_img");
                else if (station.has("image"))
                    image = station.getString("image");
                else
                    image = station.getString("logo");

                String rType = "";
                // A station with a cat key is labelled "Hindi" whatever cat holds. Otherwise
                // radio_type is used if present, else "".
                if (station.has("cat"))
                    rType = "Hindi";
                else if (station.has("radio_type"))
                    rType = station.getString("radio_type");

                // Both title and URL accept two key spellings, for example radio_title or name.
                String name = "";
                if (station.has(RADIO_NAME))
                    name = station.getString(RADIO_NAME);
                else
                    name = station.getString("name");

                String url = "";
                if (station.has(RADIO_URL))
                    url = station.getString(RADIO_URL);
                else
                    url = station.getString("url");

                RadioModel radio = new RadioModel(image, url, name, "", "", "", rType);
                model.add(radio);

                try {

                    // A station goes to create only when checkIfExistsUrl reports its URL absent.
                    // A URL repeated in the response is therefore stored once, yet it appears
                    // twice in the returned list. A database failure skips storage for that one
                    // station only.
                    if (!YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST).checkIfExistsUrl(radio.getRadioURL())) {

                        YouTubeSqlDb.getInstance().videos(YouTubeSqlDb.VIDEOS_TYPE.LIST).create(radio);

                    }

                } catch (Exception exception) {
                    exception.getMessage();
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Same key fallbacks and mapping as getRadioDataMain, but nothing is written to the database.
     */
    public ArrayList<RadioModel> getRadioDataMainOther(SharedPreferenceUtils sharedPreferences, Utility utility) {
        ArrayList<RadioModel> model = new ArrayList<>();


        try {


            JSONArray jsonArray = new JSONArray(results);


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject station = jsonArray.getJSONObject(i);

                String image = "";
                if (station.has("radio_img"))
                    image = station.getString("radio_img");
                else if (station.has("image"))
                    image = station.getString("image");
                else
                    image = station.getString("logo");


                String rType = "";
                if (station.has("cat"))
                    rType = "Hindi";
                else if (station.has("radio_type"))
                    rType = station.getString("radio_type");

                String name = "";
                if (station.has(RADIO_NAME))
                    name = station.getString(RADIO_NAME);
                else
                    name = station.getString("name");

                String url = "";
                if (station.has(RADIO_URL))
                    url = station.getString(RADIO_URL);
                else
                    url = station.getString("url");

                RadioModel radio = new RadioModel(image,
                        url, name,
                        "", "", "", rType);
                model.add(radio);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Returns at most one entry: the url of the first stream whose type contains "mp4", for
     * example "video/mp4". break stops the scan there. A stream without type throws and ends the
     * search, which leaves the list empty if no earlier stream matched.
     */
    public ArrayList<RadioModel> getRadioDataTube() {
        ArrayList<RadioModel> model = new ArrayList<>();

        try {

            JSONArray jsonArray = new JSONArray(results);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject stream = jsonArray.getJSONObject(i);
                if (stream.getString(TYPE).contains("mp4")) {
                    RadioModel radio = new RadioModel("",
                            stream.getString("url"),
                            "", "", "");
                    model.add(radio);
                    break;
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }


    /**
     * Each entry needs imgLogo, playStoreUrl, directLink and info. The first entry missing any of
     * them ends the loop, keeping the earlier entries.
     */
    public ArrayList<SponcerdModel> getRadioSponcerd() {
        ArrayList<SponcerdModel> model = new ArrayList<>();

        try {


            JSONArray jsonArray = new JSONArray(results);


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                model.add(new SponcerdModel(jsonObject.getString("imgLogo"),
                        jsonObject.getString("playStoreUrl"), jsonObject.getString("directLink"),
                        jsonObject.getString("info")));

            }


        } catch (Exception e) {

            e.getMessage();
        }
        return model;
    }

    /**
     * Uses the same three-shape id lookup as getLatestData. A missing snippet or title still ends
     * the whole parse, because those reads sit outside the inner try.
     */
    public ArrayList<YouTubeVideoParceble> getRadioYouTube() {

        ArrayList<YouTubeVideoParceble> model = new ArrayList<>();

        try {

            JSONObject jsonObject = new JSONObject(results);
            JSONArray itemArray = jsonObject.getJSONArray(ITEMS);
            for (int i = 0; i < itemArray.length(); i++) {
                YouTubeVideoParceble modelObject = new YouTubeVideoParceble();
                JSONObject object = itemArray.getJSONObject(i);

                try {

                    modelObject.setId(object.getJSONObject(ID).getString(VIDEO_ID));


                } catch (Exception e) {

                    try {
                        modelObject.setId(object.getJSONObject(SNIPPET).getJSONObject(RESOURCES_ID)
                                .getString(VIDEO_ID));

                    } catch (Exception e1) {

                        modelObject.setId(object.getString(ID));
                        e1.getMessage();
                    }
                }


                modelObject.setTitle(object.getJSONObject(SNIPPET).getString(TITLE));


                try {
                    modelObject.setDiscription(object.getJSONObject(SNIPPET).getString(DISC));
                } catch (Exception e) {
                    e.getMessage();
                }


                // Items without usable thumbnails are skipped
                try {
                    // A thumbnail failure drops only this item: the catch sits inside the loop, so
                    // later items are still parsed.
                    modelObject.setThumbnailURL(
                            (!object.getJSONObject(SNIPPET).getJSONObject(THUMBNAILS).getJSONObject(MEDIUM)
                                    .getString(IMGURL).equalsIgnoreCase("")
                                    ? object.getJSONObject(SNIPPET).getJSONObject(THUMBNAILS).getJSONObject(MEDIUM)
                                    .getString(IMGURL)
                                    : object.getJSONObject(SNIPPET).getJSONObject(THUMBNAILS).getJSONObject(HIGH)
                                    .getString(IMGURL)));


                    // When the title is null, use the channel title instead
                    if (modelObject.getTitle() == null) {
                        modelObject.setTitle(object.getJSONObject(SNIPPET).getString(CHANNEL_TITLE));
                    }

                    model.add(modelObject);
                } catch (Exception e) {
                    e.getMessage();
                }

            }

        } catch (Exception e) {
            e.getStackTrace();
        }

        return model;
    }

}
