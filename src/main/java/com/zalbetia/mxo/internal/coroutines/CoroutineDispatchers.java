package com.zalbetia.mxo.internal.coroutines;

import qr.h0_2;
import qr.x0_2;

/**
 * Gives the four coroutine dispatchers through one interface, so callers can be handed any
 * implementation instead of the Companion default.
 */
public abstract interface CoroutineDispatchers
{
  Companion COMPANION = Companion.INSTANCE;

  public abstract h0_2 getDefault();

  public abstract h0_2 getIo();

  public abstract h0_2 getMain();

  public abstract h0_2 getUnconfined();

  public static final class Companion
    implements CoroutineDispatchers
  {
    /**
     * Singleton default; each getter delegates to x0_2 on every call.
     */
    static final CoroutineDispatchers.Companion INSTANCE = new CoroutineDispatchers.Companion();

    private Companion() {}
    
    @Override
    public h0_2 getDefault()
    {
      return x0_2.a();
    }
    
    @Override
    public h0_2 getIo()
    {
      return x0_2.b();
    }
    
    @Override
    public h0_2 getMain()
    {
      return x0_2.c();
    }
    
    @Override
    public h0_2 getUnconfined()
    {
      return x0_2.d();
    }
  }
}
