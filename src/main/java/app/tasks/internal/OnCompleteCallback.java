/*
 * Internal hook that Task calls once for each callback after it completes.
 */
package app.tasks.internal;

/**
 * What a task calls once it has completed; each kind of listener is wrapped in one.
 */
interface OnCompleteCallback<TResult>
{
  void onComplete(Task<TResult> task);
}
