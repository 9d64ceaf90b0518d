/*
 * Listener that ignores ticks and finish; CountdownManager uses it whenever no listener is set.
 */
package com.valrovan.official.login;

final class NoOpCountdownListener
  implements CountdownManager.CountdownListener
{
  public void onTick(long millisUntilFinished)
  {
  }

  public void onFinish()
  {
  }
}
