/*
 * An enum of wallet products that can be sent in a Parcel: writeToParcel stores each constant as
 * its name string, and CREATOR reads that string back and resolves it with valueOf.
 */
package fr.welvivik.whitelabel.core.wallet.vo

import android.os.Parcel
import android.os.Parcelable

enum class WalletProduct: Parcelable {

    /**
     * Represents the HCE product
     */
    Hce,

    /**
     * Represents the SCA product
     */
    Sca,

    /**
     * Represents the Digital Card product
     */
    DigitalCard,

    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<WalletProduct> {
        override fun createFromParcel(parcel: Parcel): WalletProduct {
            // The !! throws on a null string, and valueOf throws if the string names no constant.
            return WalletProduct.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WalletProduct?> {
            return arrayOfNulls(size)
        }
    }
}
