/*
 * Runnable that, once run by an executor, passes a finished task to the dispatcher's listener
 * while holding the dispatcher's lock.
 */
package app.tasks.internal;

final class CompleteNotifier implements Runnable
{
  private final ExecutorCompletionNotifier dispatcher;
  private final Task task;

  CompleteNotifier(ExecutorCompletionNotifier dispatcher, Task task)
  {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run()
  {
    synchronized(dispatcher.lock)
    {
      // The listener is read again here because it is a mutable guarded field; when it is null the
      // task is dropped.
      if(dispatcher.listener != null)
        dispatcher.listener.onComplete(task);
    }
  }
}
