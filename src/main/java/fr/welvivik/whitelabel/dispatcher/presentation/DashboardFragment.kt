package fr.welvivik.whitelabel.dispatcher.presentation

import app.database.callbacks.CursorRowsCallback
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.findNavController
import com.cab.cabpay.R
import fr.welvivik.whitelabel.core.utils.Level
import fr.welvivik.whitelabel.core.wallet.vo.WalletProduct
import fr.welvivik.whitelabel.dispatcher.FeatureRepository
import fr.welvivik.whitelabel.dispatcher.featuredelegate.DashboardComponent
import fr.welvivik.whitelabel.dispatcher.viewmodel.DispatcherViewModel
import jb.InitializationFragmentBinding
import dispatcher.DispatcherLoggerProvider
import mb.NavigationCommand
import mb.WalletActionCommand
import java.util.Collections

class DashboardFragment : Fragment() {

    // -------------------- ViewBinding --------------------

    private var _binding: InitializationFragmentBinding? = null
    /**
     * Throws if used outside the interval from onCreateView onward, before _binding is set.
     */
    private val binding get() = requireNotNull(_binding)

    // -------------------- Domain / state --------------------

    lateinit var supportedDashboardComponents: List<DashboardComponent>
    /**
     * Stays null until the first onStart. As a field, it survives view recreation, which lets
     * onStart restore the selection.
     */
    var currentFeatureName: String? = null

    // -------------------- ViewModel --------------------

    val viewModel by viewModels<DispatcherViewModel>()

    // -------------------- Logger --------------------

    val logger by DispatcherLoggerProvider()

    // -------------------- Permissions --------------------

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CursorRowsCallback(this))

    // -------------------- ActivityResult --------------------

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the last fragment of the dashboard nav host receives the result. The ?. chain stops
        // when the host is absent.
        childFragmentManager
            .findFragmentById(R.id.nav_host_dashboard)
            ?.childFragmentManager
            ?.fragments
            ?.last()
            ?.onActivityResult(requestCode, resultCode, data)
    }

    // -------------------- Lifecycle: onCreate --------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DEMANDER LA PERMISSION POUR LES NOTIFS

        try {
            // The launcher was registered at construction, as registration must happen before the
            // fragment is created. A missing handler for the request is only logged.
            permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        } catch (e: ActivityNotFoundException) {
            logger.log(Level.WARN, TAG, e.toString())
        }

        // RÉCUPÈRE LA LISTE DES PRODUITS DISPONIBLES

        val availableProducts = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed getter is used from API 33. A missing key falls back to an empty list,
            // which drops every component that declares products.
            requireArguments().getParcelableArrayList(
                "AVAILABLE_PRODUCTS",
                WalletProduct::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelableArrayList<WalletProduct>(
                "AVAILABLE_PRODUCTS"
            )
        } ?: ArrayList()

        val activity = requireActivity() as AppCompatActivity
        val productList = availableProducts.toList()

        // INITIALISATION DES FEATURES ENREGISTRÉES DANS LE FEATUREREPOSITORY AVEC L'ACTIVITÉ

        FeatureRepository.requestPriorityCallbacks.forEach { initializer -> initializer.invoke(activity) }

        // DISPATCHER RÉCUPÈRE LA LISTE DES DASHBOARDCOMPONENTS DEPUIS LE FEATUREREPOSITORY

        // FILTRAGE DES FEATURES : ON GARDE CELLES SANS LISTE DE PRODUITS OU QUI PARTAGENT
        // AU MOINS UN PRODUIT AVEC LES PRODUITS DISPONIBLES

        supportedDashboardComponents = FeatureRepository.tabFeatures
            .filter { component ->
                val products = component.requiredProduct

                // A component with no product list makes the let yield null, and null != true
                // keeps it. Otherwise it is kept only if it shares a product: with products [A,
                // B], a list [B, C] is kept and [C] is dropped. An empty list is always disjoint,
                // so it is dropped.
                products?.let { Collections.disjoint(productList, it) } != true
            }
            .toList()
    }

    // -------------------- Lifecycle: onCreateView --------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On gonfle le layout de ce Fragment et l'associe au ViewBinding
        val view = inflater.inflate(
            R.layout.antelopwhitelabel_dispatcher_dashboard,
            container,
            false
        )
        _binding = InitializationFragmentBinding.bind(view)

        // Bound to viewLifecycleOwner, so the callback is removed with the view and re-added when
        // the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // --- Vérifier si l'application est déjà sur la première feature du menu ---

                    /*
                    * Si la feature en cours n'est pas celle associée au premier item du menu
                    * (bottomNavigation), on revient sur cette première feature.
                    * Sinon, on quitte l'activité.
                    * */

                    val firstComponentDestinationId = supportedDashboardComponents[0].featureBundleName

                    // A null currentFeatureName also differs, so the first Back before any feature
                    // is set goes to the first feature rather than finishing.
                    val currentFeatureDiffersFromFirstOne : Boolean = currentFeatureName != firstComponentDestinationId

                    if (currentFeatureDiffersFromFirstOne) {
                        // --- Retour sur la première feature ---

                        currentFeatureName = firstComponentDestinationId

                        viewModel.navigateToFeature(
                            requireContext(),
                            currentFeatureName,
                            supportedDashboardComponents,
                            true
                        )

                    } else {
                        // Déjà sur la première feature : on termine l'activité.

                        requireActivity().finish()
                    }
                }
            }
        )

        // Clearing first keeps a recreated view from duplicating items. Item positions must match
        // indexes in supportedDashboardComponents, because onStart and menuIndex select items by
        // position.
        binding.bottomNavigation.menu.clear()

        supportedDashboardComponents.forEach {
            binding.bottomNavigation.menu.add(it.dashboardLabelRes)
                .setIcon(it.dashboardDrawableRes)
                .setOnMenuItemClickListener(DashboardMenuItemListener(this@DashboardFragment, it))
        }

        return binding.root
    }

    // -------------------- Lifecycle: onStart --------------------

    override fun onStart() {
        super.onStart()

        // -------- Récupération de la feature destination (UI seulement) --------

        // Si une feature spécifique est demandée, elle est récupérée ici.
        // Aucune action n'est encore lancée — seulement la lecture de la valeur.

        val requestedFeatureName = requireArguments().getString("DESTINATION_FEATURE_NAME")

        // -------- Restauration ou initialisation de l’état de navigation interne --------

        // Si currentFeatureName est déjà initialisée, restaurer le menu sélectionné.
        currentFeatureName?.also { featureInProgress ->

            val dashboardComponents = supportedDashboardComponents
            val featureRoutes = dashboardComponents.map { it.featureBundleName }
            // indexOf gives -1 when the feature has no menu entry.
            val indexInProgress = featureRoutes.indexOf(featureInProgress)

            if (indexInProgress != -1) {
                // The index is valid because onCreateView adds menu items in the same order as
                // supportedDashboardComponents.
                binding.bottomNavigation.menu.getItem(indexInProgress).isChecked = true
            }
            // Sinon la feature en cours n'est pas dans le menu : elle est relancée via le ViewModel
            else {
                // The feature in progress has no menu item, so it is reopened instead of just
                // highlighted.
                viewModel.openFeature(
                    featureInProgress,
                    requireActivity() as AppCompatActivity,
                    requireArguments()
                )
            }
        } ?: run {
            // -------- Si currentFeatureName est nulle (premier affichage) ----------

            // Initialisation de l'état interne avec la feature demandée (si existante).
            currentFeatureName = requestedFeatureName

            // -------- Lancer la vue par défaut du Dashboard --------
            viewModel.navigateToFeature(requireContext(), requestedFeatureName, supportedDashboardComponents, false)
        }

        // -------- Observation des commandes de walletaction  --------

        viewModel.walletActionCommand.observe(requireActivity()) { episode ->
            episode?.getContentIfNotHandled()?.let { walletAction ->
                // Navigation via le NavController de l'activité vers la destination demandée
                when (walletAction) {
                    is WalletActionCommand.Navigate -> {
                        val activity = requireActivity()
                        val hostNavController = activity.findNavController(R.id.main_nav_host_fragment)
                        val graph = hostNavController.graph

                        // Si la destination n'existe pas dans le graph, on gonfle le graph de la feature
                        val destNode =
                            graph.findNode(walletAction.destinationId) ?: run {
                                // Reached only when destinationId is not in the activity graph or
                                // its nested graphs. The feature graph is then inflated from
                                // graphId.
                                NavInflater(
                                    requireContext(),
                                    hostNavController.navigatorProvider
                                ).inflate(walletAction.graphId)
                            }

                        hostNavController.graph.addDestination(destNode)
                        // An inflated graph is navigated to by its own id, not by destinationId.
                        hostNavController.navigate(destNode.id, walletAction.args)
                    }
                }
            }
        }

        // -------- Observation des commandes de navigation --------

        viewModel.navigationCommand.observe(requireActivity()) { viewIntentCommand ->
            viewIntentCommand?.getContentIfNotHandled()?.let {
                // getContentIfNotHandled hands each command out once, so a re-delivered value does
                // nothing.
                when (it) {
                    // Navigation dans le NavHost du dashboard
                    is NavigationCommand.Navigate -> {
                        val hostNavController =
                            (childFragmentManager
                                .findFragmentById(R.id.nav_host_dashboard) as? NavHostFragment)
                                ?.navController

                        // Vide les destinations du graph si demandé
                        if (it.clearGraph && hostNavController != null) {
                            // After clearing, findNode below finds nothing, so the destination is
                            // always inflated again from graphId.
                            hostNavController.graph.clear()
                        }

                        val destNode =
                            hostNavController?.graph?.findNode(it.destinationId)
                                ?: NavInflater(
                                    requireContext(),
                                    findNavController().navigatorProvider
                                ).inflate(it.graphId)

                        // When the nav host is missing, the graph is still inflated above, but
                        // adding and navigating are skipped.
                        hostNavController?.graph?.addDestination(destNode)
                        hostNavController?.navigate(
                            destNode.id,
                            it.args
                        )

                        // Synchronise le menu avec l’écran affiché
                        binding.bottomNavigation.menu.getItem(it.menuIndex).isChecked = true
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "DashboardFragment"
    }
}
