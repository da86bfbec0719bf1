package mm.sms.purchasesdk;

import com.caltaria.until.OnUntilPurchaseListener;

/**
 * Stand-in for the SMS billing SDK's listener; its members are those of OnUntilPurchaseListener.
 */
public interface OnSMSPurchaseListener extends OnUntilPurchaseListener {
}
