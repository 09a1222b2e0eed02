package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * hulu's audio of the day: backend/hulu-audio-days.json names each day's audios (newest day
 * first) by the articleId of an audio in backend/hulu-content.json, whose fields are answered.
 */
public final class HuluAudioDayApi {
    static JsonArray days;

    private HuluAudioDayApi() {
    }

    static void register() {
        days = Data.load("hulu-audio-days").getAsJsonArray("days");
        Backend.route(HuluContentApi.API + "audioToday", HuluAudioDayApi::audioToday);
    }

    /** date 0: the newest day; else the newest day before date (yyyyMMdd). */
    static Object audioToday(Request r) {
        long before = Long.parseLong(r.param("date", "0"));
        for (JsonElement e : days) {
            JsonObject day = e.getAsJsonObject();
            long date = day.get("date").getAsLong();
            if (before != 0 && date >= before) {
                continue;
            }
            JsonArray articles = new JsonArray();
            for (JsonElement id : day.getAsJsonArray("articles")) {
                JsonObject audio = HuluContentApi.article(HuluContentApi.resourceOf(id.getAsString()), id.getAsString());
                JsonObject out = new JsonObject();
                for (String field : new String[]{"id", "articleId", "title", "author", "audio", "audioImage", "coverImage", "duration"}) {
                    out.add(field, audio.get(field));
                }
                out.addProperty("resourceId", HuluContentApi.resourceOf(id.getAsString()).get("resourceId").getAsString());
                out.addProperty("date", String.valueOf(date));
                articles.add(out);
            }
            JsonObject out = new JsonObject();
            out.addProperty("date", date);
            out.add("articles", articles);
            return HuluApi.ok(out);
        }
        return HuluApi.error(4004, "没有更早的音频了");
    }
}
