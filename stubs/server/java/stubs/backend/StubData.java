// Stand-in for the data behind the app's backend services (app API host, place-suggestion service):
// reads stubs/server/resources/stub-data.json and answers the list queries the stand-in server needs.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The stand-in's data set. Objects handed out are deep copies, so callers may change them. */
final class StubData {

    static final String RESOURCE = "/stub-data.json";
    static final String SOURCE_FILE = "stubs/server/resources/stub-data.json";

    private static final String[] SPOT_STRINGS = {
            "en_title", "zh_title", "en_description", "zh_description", "image", "pano_id", "bduid", "url", "type"};
    private static final String[] SPOT_INTS = {"id", "parent_id", "country_id", "province_id", "city_id", "recommended"};

    private final JsonObject root;
    private final Map<String, Integer> countries = new LinkedHashMap<>();
    private final Map<Integer, String> cityNames = new LinkedHashMap<>();
    private final List<JsonObject> spots = new ArrayList<>();

    private StubData(JsonObject root) {
        this.root = root;
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("countries").entrySet()) {
            countries.put(e.getKey().toUpperCase(Locale.ROOT), e.getValue().getAsInt());
        }
        for (JsonElement c : root.getAsJsonArray("cities")) {
            JsonObject city = c.getAsJsonObject();
            cityNames.put(city.get("id").getAsInt(), city.get("name").getAsString());
        }
        for (JsonElement s : root.getAsJsonArray("spots")) {
            spots.add(spot(s.getAsJsonObject()));
        }
    }

    /** Loads the data file from the classpath, else from the source tree (working directory = project root). */
    static StubData load() {
        try (InputStream in = StubData.class.getResourceAsStream(RESOURCE)) {
            if (in != null) {
                return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
        Path file = Paths.get(SOURCE_FILE);
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException("stub data not found on the classpath (" + RESOURCE + ") nor at " + file.toAbsolutePath(), e);
        }
    }

    private static StubData parse(Reader reader) {
        return new StubData(JsonParser.parseReader(reader).getAsJsonObject());
    }

    // ---- settings, texts, plans ----

    /** SettingBean; default_plan_* describe the default plan (the last one, as the plan list's client picks it). */
    JsonObject settings() {
        JsonObject settings = root.getAsJsonObject("settings").deepCopy();
        JsonArray plans = plans();
        if (plans.size() > 0) {
            JsonObject def = plans.get(plans.size() - 1).getAsJsonObject();
            for (JsonElement p : plans) {
                if (p.getAsJsonObject().get("is_default").getAsInt() == 1) {
                    def = p.getAsJsonObject();
                }
            }
            settings.addProperty("default_plan_id", def.get("id").getAsInt());
            settings.addProperty("default_plan_price", def.get("price").getAsInt());
            settings.addProperty("default_plan_months", def.get("months").getAsInt());
            settings.addProperty("default_plan_days", def.get("days").getAsInt());
        }
        return settings;
    }

    JsonObject policy() {
        return root.getAsJsonObject("policy").deepCopy();
    }

    /** Ad entries by kind (kaiping, jili, ...); empty when the file has none. */
    JsonObject adConfig() {
        JsonObject ads = root.getAsJsonObject("ad_config");
        return ads == null ? new JsonObject() : ads.deepCopy();
    }

    JsonObject clientPreferences() {
        return root.getAsJsonObject("client_preferences").deepCopy();
    }

    /** Visible plans, in file order (the default one is kept last). */
    JsonArray plans() {
        JsonArray out = new JsonArray();
        for (JsonElement p : root.getAsJsonArray("plans")) {
            if (p.getAsJsonObject().get("is_visible").getAsInt() == 1) {
                out.add(p.deepCopy());
            }
        }
        return out;
    }

    JsonObject plan(int id) {
        for (JsonElement p : root.getAsJsonArray("plans")) {
            if (p.getAsJsonObject().get("id").getAsInt() == id) {
                return p.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    // ---- spots ----

    /**
     * Spots matching every filter given (blank values are ignored): province_id, parent_id, city_id,
     * country_id (CHN / FOREIGN / a numeric id), recommended, search_recommended.
     */
    List<JsonObject> spots(Map<String, String> q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : spots) {
            if (matchesInt(s, "province_id", q.get("province_id"))
                    && matchesInt(s, "parent_id", q.get("parent_id"))
                    && matchesInt(s, "city_id", q.get("city_id"))
                    && matchesInt(s, "recommended", q.get("recommended"))
                    && matchesInt(s, "search_recommended", q.get("search_recommended"))
                    && matchesCountry(s, q.get("country_id"))) {
                out.add(s.deepCopy());
            }
        }
        return out;
    }

    private static boolean matchesInt(JsonObject s, String key, String wanted) {
        if (wanted == null || wanted.trim().isEmpty()) {
            return true;
        }
        JsonElement v = s.get(key);
        return v != null && !v.isJsonNull() && v.getAsString().equals(wanted.trim());
    }

    private boolean matchesCountry(JsonObject s, String wanted) {
        if (wanted == null || wanted.trim().isEmpty()) {
            return true;
        }
        int id = s.get("country_id").getAsInt();
        String w = wanted.trim().toUpperCase(Locale.ROOT);
        if (w.equals("FOREIGN")) {
            return !countries.containsValue(id);
        }
        Integer known = countries.get(w);
        return known != null ? known == id : String.valueOf(id).equals(w);
    }

    /** NationwideModel list: provinces with streetview_num = number of spots in the province. */
    JsonArray provinces() {
        JsonArray out = new JsonArray();
        for (JsonElement p : root.getAsJsonArray("provinces")) {
            JsonObject province = p.getAsJsonObject().deepCopy();
            String code = province.get("code").getAsString();
            int n = 0;
            for (JsonObject s : spots) {
                if (s.get("province_id").getAsString().equals(code)) {
                    n++;
                }
            }
            province.addProperty("streetview_num", n);
            out.add(province);
        }
        return out;
    }

    /** VRModel: provinces with their VR spots (CitySpotModel keys). */
    JsonObject vr() {
        JsonArray provinces = new JsonArray();
        for (JsonElement p : root.getAsJsonArray("vr_provinces")) {
            JsonObject province = p.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement s : province.getAsJsonArray("list")) {
                JsonObject spot = normalize(s.getAsJsonObject(), false);
                // CitySpotModel carries the province and city ids as strings and has no bduid.
                spot.addProperty("province_id", spot.get("province_id").getAsString());
                spot.addProperty("city_id", spot.get("city_id").getAsString());
                spot.remove("bduid");
                spot.addProperty("cityName", cityName(spot.get("city_id").getAsInt()));
                list.add(spot);
            }
            province.add("list", list);
            province.addProperty("streetview_num", list.size());
            provinces.add(province);
        }
        JsonObject vr = new JsonObject();
        vr.add("provinces", provinces);
        return vr;
    }

    /** GlobalModel list: each category with the images of its spots (ImageData). */
    JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement c : root.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            JsonArray images = new JsonArray();
            for (JsonObject s : spots) {
                if (s.get("parent_id").getAsInt() == category.get("id").getAsInt()) {
                    JsonObject image = new JsonObject();
                    image.add("id", s.get("id"));
                    image.add("zh_title", s.get("zh_title"));
                    image.add("image", s.get("image"));
                    images.add(image);
                }
            }
            category.add("list", images);
            out.add(category);
        }
        return out;
    }

    /** LiveDataModel: live spots grouped by province (provinces without one are left out). */
    JsonObject live() {
        JsonArray provinces = new JsonArray();
        for (JsonElement p : root.getAsJsonArray("provinces")) {
            JsonObject province = p.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement s : root.getAsJsonArray("live_spots")) {
                JsonObject spot = normalize(s.getAsJsonObject(), false);
                if (spot.get("province_id").getAsString().equals(province.get("code").getAsString())) {
                    list.add(spot);
                }
            }
            if (list.size() > 0) {
                province.add("list", list);
                province.addProperty("streetview_num", list.size());
                provinces.add(province);
            }
        }
        JsonObject live = new JsonObject();
        live.add("provinces", provinces);
        return live;
    }

    // ---- place suggestions ----

    /**
     * Places whose name or address contains the query (case-insensitive), from the place list and the
     * spots; abroad selects foreign places. A region other than 全国 / 全球 must appear in the
     * province, city or district.
     */
    JsonArray places(String query, String region, boolean abroad, int limit) {
        // Matching is a plain case-insensitive substring test over the data file's places and
        // spots, unlike the real place service, which searches its own place index. A region other
        // than 全国 / 全球 always narrows the results here, and any city_limit parameter is ignored.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        String area = region == null ? "" : region.trim();
        boolean anyArea = area.isEmpty() || area.equals("全国") || area.equals("全球");
        JsonArray out = new JsonArray();
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject place : allPlaces()) {
            if (out.size() >= limit) {
                break;
            }
            if (place.get("abroad").getAsBoolean() != abroad) {
                continue;
            }
            String name = place.get("name").getAsString();
            String address = place.get("address").getAsString();
            boolean hit = name.toLowerCase(Locale.ROOT).contains(needle) || address.toLowerCase(Locale.ROOT).contains(needle);
            boolean inArea = anyArea || place.get("province").getAsString().contains(area)
                    || place.get("city").getAsString().contains(area) || place.get("district").getAsString().contains(area);
            if (hit && inArea && names.add(name)) {
                JsonObject item = place.deepCopy();
                item.remove("abroad");
                out.add(item);
            }
        }
        return out;
    }

    /** Suggestion items in the place service's shape: name, location, uid, province, city, district, address, tag, children. */
    private List<JsonObject> allPlaces() {
        List<JsonObject> all = new ArrayList<>();
        int n = 0;
        for (JsonElement p : root.getAsJsonArray("places")) {
            JsonObject place = p.getAsJsonObject().deepCopy();
            place.addProperty("uid", "stub-place-" + (++n));
            place.addProperty("tag", "");
            place.add("children", new JsonArray());
            all.add(place);
        }
        Map<String, String> provinceNames = new LinkedHashMap<>();
        for (JsonElement p : root.getAsJsonArray("provinces")) {
            provinceNames.put(p.getAsJsonObject().get("code").getAsString(), p.getAsJsonObject().get("name").getAsString());
        }
        Map<String, String> categoryNames = new LinkedHashMap<>();
        for (JsonElement c : root.getAsJsonArray("categories")) {
            categoryNames.put(c.getAsJsonObject().get("id").getAsString(), c.getAsJsonObject().get("zh_title").getAsString());
        }
        for (JsonObject s : spots) {
            boolean abroad = !matchesCountry(s, "CHN");
            // A foreign spot's parent is its country category; a domestic one is placed by province and city.
            String province = abroad ? categoryNames.getOrDefault(s.get("parent_id").getAsString(), "")
                    : provinceNames.getOrDefault(s.get("province_id").getAsString(), "");
            String city = abroad ? "" : s.get("cityName").getAsString();
            String address = abroad ? province + " " + s.get("en_title").getAsString()
                    : province.equals(city) ? city : province + city;
            JsonObject place = new JsonObject();
            place.add("name", s.get("zh_title"));
            place.addProperty("province", province);
            place.addProperty("city", city);
            place.addProperty("district", "");
            place.addProperty("address", address.trim());
            JsonObject location = new JsonObject();
            location.add("lat", s.get("lat"));
            location.add("lng", s.get("lon"));
            place.add("location", location);
            place.addProperty("abroad", abroad);
            place.addProperty("uid", "stub-spot-" + s.get("id").getAsInt());
            place.addProperty("tag", "旅游景点");
            place.add("children", new JsonArray());
            all.add(place);
        }
        return all;
    }

    // ---- helpers ----

    private JsonObject spot(JsonObject raw) {
        JsonObject s = normalize(raw, true);
        s.addProperty("cityName", cityName(s.get("city_id").getAsInt()));
        return s;
    }

    /** Fills every HomeScenicSpotModel key a data entry leaves out, so the client never sees a missing key. */
    private static JsonObject normalize(JsonObject raw, boolean withSearchFlag) {
        JsonObject s = raw.deepCopy();
        for (String key : SPOT_STRINGS) {
            if (!s.has(key) || s.get(key).isJsonNull()) {
                s.addProperty(key, "");
            }
        }
        for (String key : SPOT_INTS) {
            if (!s.has(key) || s.get(key).isJsonNull()) {
                s.addProperty(key, 0);
            }
        }
        for (String key : new String[] {"lon", "lat"}) {
            if (!s.has(key) || s.get(key).isJsonNull()) {
                s.addProperty(key, 0.0);
            }
        }
        if (!s.has("images") || s.get("images").isJsonNull()) {
            JsonArray images = new JsonArray();
            if (!s.get("image").getAsString().isEmpty()) {
                images.add(s.get("image").getAsString());
            }
            s.add("images", images);
        }
        if (withSearchFlag && !s.has("search_recommended")) {
            s.addProperty("search_recommended", 0);
        }
        return s;
    }

    private String cityName(int cityId) {
        return cityNames.getOrDefault(cityId, "");
    }
}
