/*
 * A storefront row that is Parcelable by writing itself whole as a Serializable, so every item it
 * holds must be Serializable too.
 */
package qa

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One row of the storefront: a list of banners, categories or cards ([listType] is one of the
 * TYPE_ values or a content server list type: "issue", "article", "recommendation").
 */
class BaseListEntity(
    val code: String,
    val title: String,
    val listType: String,
    val items: List<Serializable>
) : Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * The whole object, items included, goes in as one serialized value; createFromParcel reads it
     * back and casts it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        const val TYPE_BANNER = "banner"
        const val TYPE_CATEGORY = "category"

        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseListEntity> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as BaseListEntity
            override fun newArray(size: Int) = arrayOfNulls<BaseListEntity>(size)
        }
    }
}
