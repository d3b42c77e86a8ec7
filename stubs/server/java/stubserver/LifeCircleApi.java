package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** /lifeCircle.api.php (stand-in for the mall server's API file): getCityList, the cities of the seed and the one nearest to the phone. */
final class LifeCircleApi implements StubServer.Api {

    private final State state;

    LifeCircleApi(State state) {
        this.state = state;
    }

    @Override
    public Reply handle(Request request) {
        if ("getCityList".equals(request.act())) {
            return cityList(request);
        }
        return Reply.fail("unknown act: " + request.act());
    }

    /** The cities by initial then name ({id, name, first}), with the city nearest to lat/lng as the location city ("0" and no name without a fix). */
    private Reply cityList(Request request) {
        JsonObject nearest = nearest(state, LiveApi.coordinates(request.get("lat"), request.get("lng")));
        List<JsonObject> cities = new ArrayList<>();
        synchronized (state) {
            for (JsonElement row : state.table("cities")) {
                cities.add(row.getAsJsonObject());
            }
        }
        cities.sort(Comparator.comparing((JsonObject c) -> c.get("first").getAsString()).thenComparing(c -> c.get("name").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject city : cities) {
            JsonObject item = new JsonObject();
            item.add("id", city.get("id"));
            item.add("name", city.get("name"));
            item.add("first", city.get("first"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("city_list", list);
        data.addProperty("city_id", nearest == null ? "0" : nearest.get("id").getAsString());
        data.addProperty("city_name", nearest == null ? "" : nearest.get("name").getAsString());
        return Reply.ok(data);
    }

    /** The seed's city nearest to the place from, or null without a place. */
    static JsonObject nearest(State state, double[] from) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        synchronized (state) {
            for (JsonElement row : state.table("cities")) {
                JsonObject city = row.getAsJsonObject();
                double km = from == null ? Double.MAX_VALUE : LiveApi.km(from, LiveApi.coordinates(city.get("lat").getAsString(), city.get("lng").getAsString()));
                if (km < best) {
                    best = km;
                    nearest = city;
                }
            }
        }
        return nearest;
    }
}
