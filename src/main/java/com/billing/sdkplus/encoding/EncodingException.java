/*
 * A final IOException subtype whose only constructor passes a message string to IOException.
 */
package com.billing.sdkplus.encoding;

import java.io.IOException;

public final class EncodingException extends IOException {

	private static final long serialVersionUID = 1L;

	public EncodingException(String message) {
		super(message);
	}

}
