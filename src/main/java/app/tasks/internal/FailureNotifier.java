/*
 * Runnable that hands a task's exception to the FailureDispatcher's listener, reading the listener
 * under the dispatcher's lock and skipping delivery when it is null.
 */
package app.tasks.internal;

final class FailureNotifier implements Runnable
{
  private final FailureDispatcher dispatcher;
  private final Task task;

  FailureNotifier(FailureDispatcher dispatcher, Task task)
  {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run()
  {
    synchronized(dispatcher.lock)
    {
      if(dispatcher.listener != null)
        dispatcher.listener.onFailure(task.getException());
    }
  }
}
