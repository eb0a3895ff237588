/*
 * Converts objects to and from JSON through one shared Gson, exposed to Java as static methods by
 * JvmStatic.
 */
package app.util

import com.google.gson.Gson

/**
 * Turns objects into JSON and back with one shared Gson.
 */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(obj: Any?): String {
        return gson.toJson(obj)
    }

    @JvmStatic
    fun <T> fromJson(json: String, cls: Class<T>): T {
        return gson.fromJson(json, cls)
    }
}
