/*
 * Hosts the main navigation host and turns the view model's dispatch results into navigation. The
 * launch intent's extras and those of later intents go to dispatch. The entryFactory LiveData then
 * emits either a success, which shows the dashboard graph with the wallet products and target
 * feature as arguments, or a navigate request for another graph. A back-stack listener dispatches
 * again when the host empties. Activity results go to the host's last child fragment, and each
 * resume runs the view model's foreground routines.
 */
package fr.welvivik.whitelabel.dispatcher.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import base.SdkBaseActivity
import com.cab.cabpay.R
import entry.AuthenticationRequest
import entry.EntryFactory
import fr.welvivik.whitelabel.core.wallet.vo.WalletProduct
import fr.welvivik.whitelabel.dispatcher.viewmodel.DispatcherViewModel
import kotlin.jvm.internal.FunctionAdapter
import java.util.ArrayList

class DispatcherActivity : SdkBaseActivity() {
    /**
     * Scoped to the activity, so the listener classes reach the same instance through this
     * property.
     */
    val viewModel: DispatcherViewModel by viewModels()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the last fragment in the host's child manager gets the result; on an empty list,
        // last() throws NoSuchElementException.
        supportFragmentManager
            .findFragmentById(R.id.main_nav_host_fragment)
            ?.childFragmentManager
            ?.fragments
            ?.let { fragments ->
                fragments.last()?.onActivityResult(requestCode, resultCode, data)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.antelopwhitelabel_dispatcher_main)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // An emission whose data is null is ignored.
        val observer = FunctionObserver<AuthenticationRequest<EntryFactory?>> { request ->
            request.data?.let { entryFactory ->
                when (entryFactory) {
                    is EntryFactory.Success -> {
                        // Replace the content of the current graph with the dashboard graph
                        navController.graph.clear()
                        // The dashboard graph is inflated anew and nested into the just-cleared
                        // root graph before navigating to it.
                        val rootNavGraph = NavInflater(baseContext, navController.navigatorProvider)
                            .inflate(R.navigation.antelopwhitelabel_dashboard_navigation)

                        // Add products as arguments to the navigation
                        val arguments = Bundle().apply {
                            // Each product is cast to WalletProduct, so a product of another type
                            // throws ClassCastException here.
                            val productArrayList = ArrayList<WalletProduct>()
                            entryFactory.products.forEach {
                                productArrayList.add(it as WalletProduct)
                            }
                            putParcelableArrayList(
                                "AVAILABLE_PRODUCTS",
                                productArrayList
                            )
                            putString(
                                "DESTINATION_FEATURE_NAME",
                                entryFactory.feature
                            )
                        }

                        navController.graph.addDestination(rootNavGraph)
                        navController.navigate(rootNavGraph.id, arguments)
                    }
                    is EntryFactory.Navigate -> {
                        // Clearing is optional, so the target graph may sit beside destinations
                        // already in the root graph.
                        if (entryFactory.clearPrincipalNavGraph) {
                            navController.graph.clear()
                        }
                        // A graph already nested under targetNavigationId is reused; navGraphId is
                        // inflated only when none is found.
                        var navGraph = navController.graph.findNode(
                            entryFactory.targetNavigationId
                        ) as NavGraph?
                        if (navGraph == null) {
                            navGraph = NavInflater(baseContext, navController.navigatorProvider)
                                .inflate(entryFactory.navGraphId)
                        }
                        navController.graph.addDestination(navGraph)
                        navController.navigate(navGraph.id, entryFactory.arguments)
                    }
                }
            }
        }
        // Registered before the first dispatch so its result isn't lost; LiveData delivers it once
        // the activity is started.
        viewModel.entryFactory.observe(this, observer)

        viewModel.dispatch(this, intent.extras)

        // From here on, emptying the host's back stack calls dispatch with null extras.
        val backStackListener = BackStackEmptyListener(navHostFragment, this)
        navHostFragment.childFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    /**
     * Wraps a lambda as an Observer and exposes it through FunctionAdapter, so equality-based
     * lookups can match two wrappers of the same lambda.
     */
    class FunctionObserver<T>(private val function: (T) -> Unit) :
        Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Equality uses only the wrapped function: any Observer that is also a FunctionAdapter
         * with the same delegate matches.
         */
        override fun equals(other: Any?): Boolean {
            return (other is Observer<*>) && (other is FunctionAdapter) &&
                (other.functionDelegate == function)
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent for the running instance is dispatched with its own extras; a null intent
        // gives null extras.
        viewModel.dispatch(
            this,
            intent?.extras
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first one after onCreate included.
        viewModel.runAppForegroundRoutines(this)
    }
}
