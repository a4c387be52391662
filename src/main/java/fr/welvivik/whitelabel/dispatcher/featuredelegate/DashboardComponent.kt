/*
 * Immutable description of one dashboard entry: its label and icon resources, the feature's name,
 * the registered feature, and the wallet products it requires, or null.
 */
package fr.welvivik.whitelabel.dispatcher.featuredelegate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import dispatcher.notification.DispatcherFeature
import fr.welvivik.whitelabel.core.wallet.vo.WalletProduct

data class DashboardComponent(
    @StringRes val dashboardLabelRes: Int,
    @DrawableRes val dashboardDrawableRes: Int,
    val featureBundleName: String,
    val feature: DispatcherFeature<*,*>,
    val requiredProduct: List<WalletProduct>?
)
