package unnamed

import com.google.gson.annotations.SerializedName

/** Gson's SerializedName, under the name the models use. */
typealias JsonName = SerializedName

typealias JsonElement = com.google.gson.JsonElement
typealias JsonObject = com.google.gson.JsonObject
typealias JsonArray = com.google.gson.JsonArray
typealias JsonNull = com.google.gson.JsonNull
