/*
 * Callbacks for decoder failure, confidence changes, and entering the listening or idle state.
 */
package com.alreza;

import java.util.Date;

public interface DecoderListener {
  void onDecoderFailed(String errorCode, Date date);

  void onDecoderConfidenceChanged(DecoderConfidence confidence);

  void onDecoderStartedListening();

  void onDecoderIdle();
}
