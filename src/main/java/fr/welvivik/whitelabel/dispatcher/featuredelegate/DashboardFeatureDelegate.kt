/*
 * Extends the embedded delegate so that each feature assignment also publishes a
 * DashboardComponent through the supplied callback. This lets a dashboard collect one entry per
 * assigned feature, with its label, icon, feature name and optional supported products.
 */
package fr.welvivik.whitelabel.dispatcher.featuredelegate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import dispatcher.notification.DispatcherFeature
import fr.welvivik.whitelabel.core.wallet.vo.WalletProduct
import kotlin.reflect.KProperty

class DashboardFeatureDelegate<T : DispatcherFeature<*, *>>(
    featureRef: String,
    @StringRes private val dashboardLabelRes: Int,
    @DrawableRes private val dashboardDrawableRes: Int,
    private val addDashboardComponent: (DashboardComponent) -> Unit,
    private val supportedProducts: List<WalletProduct>? = null
) : EmbeddedFeatureDelegate<T>(featureRef) {

    override fun setValue(thisRef: Any?, prop: KProperty<*>, feature: T?) {
        super.setValue(thisRef, prop, feature)
        // This runs only after the base setValue has registered the feature, and a null feature
        // has already thrown there. Every assignment calls the callback again with a new
        // component.
        addDashboardComponent(
            DashboardComponent(
                dashboardLabelRes,
                dashboardDrawableRes,
                featureName,
                feature!!,
                supportedProducts
            )
        )
    }

}
