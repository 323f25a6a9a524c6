/*
 * A Gson-mapped artist record with public getters and private setters, so outside code reads the
 * fields but does not assign them; equality, hashing and toString use all three fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class Artist {
    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("picture")
    var picture: String? = null
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Artist) return false

        if (id != o.id) return false
        // Null-safe name comparison, under which two null names count as equal.
        if (if (name != null) name != o.name else o.name != null) return false
        return if (picture != null) picture == o.picture else o.picture == null
    }

    override fun hashCode(): Int {
        val id = this.id
        // The 64-bit id is folded to an Int by XOR-ing its high half into its low half, then
        // passed with name and 31 to HashCodes.mix; the picture hash, 0 when null, is added last.
        val result = HashCodes.mix(name, (id xor (id ushr 32)).toInt() * 31, 31)
        return (picture?.hashCode() ?: 0) + result
    }

    override fun toString(): String {
        return StringHelpers.appendAll(
            StringBuilder("Artist(id=").append(id).append(", name=").append(name),
            ", picture=",
            picture,
            ")"
        )
    }
}
