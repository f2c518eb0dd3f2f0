package teleport.invitation

import di.Injector
import display.Icon
import display.Label

/**
 * Subclasses provide the screen's title, error icon, description, button label and whether it can
 * be dismissed.
 */
abstract class TeleportInvitationViewModelBase : viewmodel.BaseViewModel() {
    abstract val title: Hi.N_2<Label>
    /**
     * A null value means no icon is shown.
     */
    abstract val errorMessage: Hi.N_2<Icon?>
    abstract val description: Hi.N_2<Label>
    abstract val buttonText: Hi.N_2<Label>
    abstract val dismissible: Hi.N_2<Boolean>

    // Resolved from the injector for this view model's scope on every access
    protected val teleportSession: TeleportSession
        get() = Injector.Teleport.session(scope())

    /**
     * Callbacks for the dismiss and retry actions.
     */
    abstract fun onDismiss()
    abstract fun onRetry()
}
