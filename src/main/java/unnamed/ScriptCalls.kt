package unnamed

import org.json.JSONObject

/** The JavaScript statements the screens run in their pages. */
object ScriptCalls {
    /** A call of the page's function [name] with one string argument, e.g. `token("abc");`. */
    fun format(name: String, argument: String): String = "$name(${JSONObject.quote(argument)});"
}
