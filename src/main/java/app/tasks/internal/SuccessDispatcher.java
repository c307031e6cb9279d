/*
 * Sends successful task completions to a SuccessListener by queuing a SuccessRunnable on the given
 * executor. The listener is guarded by lock, and a null listener stops any dispatch.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class SuccessDispatcher<TResult> implements OnCompleteCallback<TResult>
{
  private final Executor executor;

  @GuardedBy("lock")
  SuccessListener listener;
  final Object lock;

  public SuccessDispatcher(Executor executor, SuccessListener listener)
  {
    this.lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task)
  {
    // Tasks that did not succeed return at once, without taking the lock or using the executor.
    if(task.isSuccessful())
    {
      // Nothing to dispatch once the listener has been cleared
      synchronized(lock)
      {
        if(listener == null)
          return;
      }

      executor.execute(new SuccessRunnable(this, task));
    }
  }
}
