/*
 * Holds a one-time outcome and the callbacks waiting on it. Each add method wraps a listener in a
 * callback, then either queues it or, if the task is already complete, calls it at once.
 * completeWith records the outcome and calls the queued callbacks. All state sits under one lock,
 * and callbacks are always called outside it.
 */
package app.tasks.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * The outcome of some work: its owner completes it once, with a result or an exception, and every
 * listener added to it is posted to on its own executor when it completes, or at once if it
 * already has.
 */
public final class Task<TResult>
{
  private final Object lock = new Object();

  @GuardedBy("lock")
  private final List<OnCompleteCallback<TResult>> callbacks = new ArrayList<>();
  /**
   * Set once by completeWith and never cleared, which is what makes a second completion throw.
   */
  @GuardedBy("lock")
  private boolean complete;
  @GuardedBy("lock")
  private TResult result;
  @GuardedBy("lock")
  private Exception exception;

  public void setResult(TResult result)
  {
    completeWith(result, null);
  }

  public void setException(Exception exception)
  {
    completeWith(null, exception);
  }

  public boolean isSuccessful()
  {
    synchronized(lock)
    {
      // False before completion; after it, true exactly when no exception was given, so
      // setException(null) counts as success.
      return complete && exception == null;
    }
  }

  public TResult getResult()
  {
    synchronized(lock)
    {
      return result;
    }
  }

  public Exception getException()
  {
    synchronized(lock)
    {
      return exception;
    }
  }

  public void addOnCompleteListener(Executor executor, CompleteListener<TResult> listener)
  {
    addCallback(new ExecutorCompletionNotifier<>(executor, listener));
  }

  public void addOnSuccessListener(Executor executor, SuccessListener<TResult> listener)
  {
    addCallback(new SuccessDispatcher<>(executor, listener));
  }

  public void addOnFailureListener(Executor executor, FailureListener listener)
  {
    addCallback(new FailureDispatcher<>(executor, listener));
  }

  private void addCallback(OnCompleteCallback<TResult> callback)
  {
    synchronized(lock)
    {
      // Checking and adding under the lock means a callback is either queued before completeWith
      // copies the list, or sees complete and is called below.
      if(!complete)
      {
        callbacks.add(callback);
        return;
      }
    }

    callback.onComplete(this);
  }

  private void completeWith(TResult result, Exception exception)
  {
    List<OnCompleteCallback<TResult>> pending;
    synchronized(lock)
    {
      if(complete)
        throw new IllegalStateException("Task is already complete");
      complete = true;
      // Copying and then clearing lets the callbacks run after the lock is released, and the task
      // keeps no references to them.
      pending = new ArrayList<>(callbacks);
      callbacks.clear();
      this.result = result;
      this.exception = exception;
    }

    // Called outside the lock; each callback posts to its own executor.
    for(OnCompleteCallback<TResult> callback : pending)
      callback.onComplete(this);
  }
}
