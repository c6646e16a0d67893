package app.auth;

import com.google.gson.Gson;

import java.util.Map;

/** Turns a raw user-info JSON object into nested maps and lists; bad JSON throws unchecked. */
final class UserInfoParser {
  static Map parse(String json) {
    // Objects become maps, arrays lists, and every JSON number a Double.
    return new Gson().fromJson(json, Map.class);
  }
}
