/*
 * Supplies static fallback bodies for the Braze in-app message listener callbacks, each taking the
 * listener as its first argument and ignoring it. The received, view-created, opened, closed and
 * dismissed callbacks do nothing. The plain click and intercept callbacks return false, and the
 * two variants that also take an InAppMessageCloser throw BrazeFunctionNotImplemented.
 */
package unnamed

import android.view.View
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.support.BrazeFunctionNotImplemented
import com.braze.ui.inappmessage.InAppMessageCloser
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

/**
 * Default implementations of [IInAppMessageManagerListener] callbacks.
 */
internal object InAppMessageListenerDefaults {

    /**
     * Does nothing with the message; the explicit return only ends the call.
     */
    @JvmStatic
    fun onInAppMessageReceived(
        listener: IInAppMessageManagerListener,
        message: IInAppMessage
    ) {
        return
    }

    @JvmStatic
    fun onInAppMessageViewCreated(
        listener: IInAppMessageManagerListener,
        inAppMessageView: View,
        inAppMessage: IInAppMessage
    ) {
    }

    @JvmStatic
    fun onInAppMessageViewOpened(
        listener: IInAppMessageManagerListener,
        inAppMessageView: View,
        inAppMessage: IInAppMessage
    ) {
        return
    }

    @JvmStatic
    fun onInAppMessageViewClosed(
        listener: IInAppMessageManagerListener,
        inAppMessageView: View,
        inAppMessage: IInAppMessage
    ) {
        return
    }

    /**
     * Returns false for every message and button, without looking at either.
     */
    @JvmStatic
    fun onButtonClicked(
        listener: IInAppMessageManagerListener,
        inAppMessage: IInAppMessage,
        button: MessageButton
    ): Boolean {
        return false
    }

    @JvmStatic
    @Throws(BrazeFunctionNotImplemented::class)
    fun onButtonClickedWithCloser(
        listener: IInAppMessageManagerListener,
        inAppMessage: IInAppMessage,
        button: MessageButton,
        inAppMessageCloser: InAppMessageCloser
    ): Boolean {
        throw BrazeFunctionNotImplemented
    }

    /**
     * Returns false for every message, whatever its content.
     */
    @JvmStatic
    fun onInAppMessageIntercepted(
        listener: IInAppMessageManagerListener,
        inAppMessage: IInAppMessage
    ): Boolean {
        return false
    }

    /**
     * Like the closer-taking click variant, this always throws BrazeFunctionNotImplemented and
     * never returns a value.
     */
    @JvmStatic
    @Throws(BrazeFunctionNotImplemented::class)
    fun onInAppMessageInterceptedWithCloser(
        listener: IInAppMessageManagerListener,
        inAppMessage: IInAppMessage,
        inAppMessageCloser: InAppMessageCloser
    ): Boolean {
        throw BrazeFunctionNotImplemented
    }

    @JvmStatic
    fun onInAppMessageDismissed(
        listener: IInAppMessageManagerListener,
        inAppMessage: IInAppMessage
    ) {
    }
}
