/*
 * Holds a contact's id, name and phone for Moshi JSON and Android Parcel transport, with equality
 * and hashing based on id alone.
 */
package com.evbetia.pumpkintransfer.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import parcelable.ParcelableCreator

@JsonClass(generateAdapter = true)
data class ContactsInfo(@JvmField val id: String, @JvmField val name: String, @JvmField val phone: String) : Parcelable {

    // Contacts are identified by id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContactsInfo
        if (id != other.id) return false
        return true
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Hashing id alone keeps hashCode consistent with equals, so contacts with the same id
     * collapse in sets.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Fields go in order id, name, phone, and a reader must take them in that order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.run {
            writeString(id)
            writeString(name)
            writeString(phone)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreator(2)
    }
}
