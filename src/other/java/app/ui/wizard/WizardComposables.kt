/*
 * Supplies the composable content for each wizard step as lambdas that ignore their k_2 argument.
 * Every step after the first runs the same sequence: get its view model through
 * LocalViewModelFactory, remember a ViewModelLifecycleEffect for it, pass that to
 * DisposableEffect, then render WizardStepScreen.
 */
package app.ui.wizard

import W1.k_2
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import steps.FifthStepViewModel
import steps.FourthStepViewModel
import steps.SecondStepViewModel
import steps.ThirdStepViewModel
import viewmodel.LocalViewModelFactory
import viewmodel.ViewModelLifecycleEffect

object WizardComposables {
    /**
     * Empty body: this step shows no UI and creates no view model.
     */
    val firstStep =
        @Composable { _: k_2 ->
        }

    val secondStep =
        @Composable { _: k_2 ->
            val vm: SecondStepViewModel = viewModel(factory = LocalViewModelFactory.current)
            val lifecycleOwner = LocalLifecycleOwner.current
            // The cast throws ClassCastException unless the context is an AppCompatActivity, so
            // these steps must be hosted by one.
            val activity = LocalContext.current as AppCompatActivity
            // Keyed on all three values, so a new ViewModelLifecycleEffect is built only when the
            // view model, activity or lifecycle owner changes. Otherwise the same instance
            // survives recomposition.
            val lifecycleScope =
                remember(vm, activity, lifecycleOwner) { ViewModelLifecycleEffect(vm, lifecycleOwner, activity) }
            DisposableEffect(lifecycleOwner, lifecycleScope)
            WizardStepScreen(vm)
        }

    val thirdStep =
        @Composable { _: k_2 ->
            val vm: ThirdStepViewModel = viewModel(factory = LocalViewModelFactory.current)
            val lifecycleOwner = LocalLifecycleOwner.current
            // Same host requirement as the second step.
            val activity = LocalContext.current as AppCompatActivity
            val lifecycleScope =
                remember(vm, activity, lifecycleOwner) { ViewModelLifecycleEffect(vm, lifecycleOwner, activity) }
            DisposableEffect(lifecycleOwner, lifecycleScope)
            WizardStepScreen(vm)
        }

    val fourthStep =
        @Composable { _: k_2 ->
            val vm: FourthStepViewModel = viewModel(factory = LocalViewModelFactory.current)
            val lifecycleOwner = LocalLifecycleOwner.current
            val activity = LocalContext.current as AppCompatActivity
            val lifecycleScope =
                remember(vm, activity, lifecycleOwner) { ViewModelLifecycleEffect(vm, lifecycleOwner, activity) }
            DisposableEffect(lifecycleOwner, lifecycleScope)
            WizardStepScreen(vm)
        }

    val fifthStep =
        @Composable { _: k_2 ->
            val vm: FifthStepViewModel = viewModel(factory = LocalViewModelFactory.current)
            val lifecycleOwner = LocalLifecycleOwner.current
            val activity = LocalContext.current as AppCompatActivity
            val lifecycleScope =
                remember(vm, activity, lifecycleOwner) { ViewModelLifecycleEffect(vm, lifecycleOwner, activity) }
            DisposableEffect(lifecycleOwner, lifecycleScope)
            // The steps differ only in the view model type they request and pass to the shared
            // screen.
            WizardStepScreen(vm)
        }
}
