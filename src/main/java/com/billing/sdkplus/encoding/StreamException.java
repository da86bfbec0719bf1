/*
 * A final IOException subtype that declares no constructor, so it carries no message.
 */
package com.billing.sdkplus.encoding;

import java.io.IOException;

public final class StreamException extends IOException {

	private static final long serialVersionUID = 1L;
}
