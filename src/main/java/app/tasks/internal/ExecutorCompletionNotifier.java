/*
 * Sends each task completion to a listener by queuing a CompleteNotifier on the given executor.
 * The listener field is shared with CompleteNotifier and guarded by lock.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class ExecutorCompletionNotifier<TResult> implements OnCompleteCallback<TResult>
{
  private final Executor executor;

  @GuardedBy("lock")
  CompleteListener<TResult> listener;
  final Object lock;

  public ExecutorCompletionNotifier(Executor executor, CompleteListener<TResult> listener)
  {
    this.lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task)
  {
    synchronized(lock)
    {
      if(listener == null)
        return;
    }

    // Queued outside the lock; CompleteNotifier checks the listener again under the lock before
    // calling it.
    executor.execute(new CompleteNotifier(this, task));
  }
}
