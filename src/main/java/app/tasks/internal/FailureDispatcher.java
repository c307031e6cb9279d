/*
 * Wraps a failure listener so that, when a task fails, it posts a FailureNotifier to the
 * listener's executor.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class FailureDispatcher<TResult> implements OnCompleteCallback<TResult>
{
  private final Executor executor;

  @GuardedBy("lock")
  FailureListener listener;
  final Object lock;

  FailureDispatcher(Executor executor, FailureListener listener)
  {
    this.lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task)
  {
    if(!task.isSuccessful())
    {
      synchronized(lock)
      {
        // A null listener posts nothing; the check takes the lock because listener is not final.
        if(listener == null)
          return;
      }

      executor.execute(new FailureNotifier(this, task));
    }
  }
}
