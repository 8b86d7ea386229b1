/*
 * Forwards button presses to FluidoApplet3's botones_actionPerformed, which handles them by their
 * source button.
 */
package fluido3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BotonesAccion implements ActionListener
{
  FluidoApplet3 adaptee;

  BotonesAccion(FluidoApplet3 adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {

    adaptee.botones_actionPerformed(e);
  }
}
