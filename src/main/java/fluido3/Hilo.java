/*
 * Background daemon thread that advances the tank in time: putMsg sets the mode and wakes it, and
 * run calls paso while the mode is nonzero.
 */
package fluido3;

class Hilo extends Thread
{
  /**
   * 0 stops the run, 1 makes one time step and stops, 2 makes one time step every 50 ms.
   */
  int msg = 0;
  FluidoApplet3 adaptee;

  Hilo(FluidoApplet3 adaptee)
  {
    this.adaptee = adaptee;
    setDaemon(true);
  }

  synchronized void putMsg(int msg)
  {
    this.msg = msg;
    notify();
  }

  public synchronized void run()
  {
    try
    {
      while(true)
      {
        while(msg == 0) wait();
        // wait releases the lock, so putMsg can change msg mid-pause; mode 1 skips the delay and
        // steps at once.
        if(msg == 2) wait(50);
        // The tank may have been stopped while waiting; an empty tank stops the run by itself.
        if(msg != 0 && (!adaptee.canvas.paso() || msg == 1)) msg = 0;
      }
    }
    catch(InterruptedException e)
    {
    }
  }
}
