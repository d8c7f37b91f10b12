package com.alreza;

/**
 * Opaque handle to a native exception object. It never owns or frees what it points to.
 */
public class SWIGTYPE_p_std__exception {
  private long swigCPtr;

  protected SWIGTYPE_p_std__exception(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_std__exception obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
