/*
 * Simulates and draws a draining tank. setNuevo picks a random start height and hole size, and
 * empieza rewinds the clock. Each paso advances time by DT and recomputes the level. paint draws
 * the water, the jet and the readings, and adds the hole size and the emptying time once respuesta
 * has been called.
 */
package fluido3;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

/**
 * A tank of diameter D, open at the top, that empties through a hole of diameter d in its bottom.
 * Torricelli: dh/dt = -(d/D)^2 sqrt(2gh), so sqrt(h) = sqrt(h0) (1 - t/T), T = (D/d)^2 sqrt(2 h0/g).
 */
class MiCanvas extends Canvas
{
  static final double GRAVEDAD = 9.8;
  static final double D = 0.1;
  static final double DT = 0.5;
  FluidoApplet3 adaptee;
  double h0, d, T, t, h;
  boolean bNuevo = false;
  boolean bRespuesta = false;

  MiCanvas(FluidoApplet3 adaptee)
  {
    this.adaptee = adaptee;
    setBackground(Color.white);
  }

  void setNuevo()
  {
    // Height runs from 0.4 to 1.0 m in 0.1 m steps; the hole runs from 3 to 8 mm in 1 mm steps.
    h0 = (4 + (int)(7 * Math.random())) / 10.0;
    d = (3 + (int)(6 * Math.random())) / 1000.0;
    // For h0 = 0.5 and d = 0.005: 20 squared is 400, times sqrt(1/9.8) ≈ 0.319, which gives about
    // 127.8 s.
    T = (D / d) * (D / d) * Math.sqrt(2 * h0 / GRAVEDAD);
    bNuevo = true;
    bRespuesta = false;
    empieza();
  }

  void empieza()
  {
    t = 0;
    h = h0;
    repaint();
  }

  void respuesta()
  {
    bRespuesta = true;
    repaint();
  }

  /**
   * One time step; false once the tank is empty.
   */
  boolean paso()
  {
    // Clamping makes the last step land on T exactly, so h becomes 0 and paso returns false.
    t = Math.min(t + DT, T);
    h = h0 * (1 - t / T) * (1 - t / T);
    repaint();
    return t < T;
  }

  public void paint(Graphics g)
  {
    // Nothing is drawn until setNuevo has chosen a tank.
    if(!bNuevo) return;
    // 1 m fills the height less 10 pixels above and 40 below, where the jet falls.
    double escala = getSize().height - 50;
    int x = 20, fondo = getSize().height - 40, ancho = (int)(D * escala), nivel = (int)(h * escala);
    g.setColor(Color.blue);
    g.fillRect(x, fondo - nivel, ancho, nivel);
    // The jet shows only while draining: not before the start and not once the tank is empty.
    if(t > 0 && h > 0) g.drawLine(x + ancho / 2, fondo, x + ancho / 2, fondo + 30);
    g.setColor(Color.black);
    g.drawPolyline(new int[] {x, x, x + ancho, x + ancho}, new int[] {10, fondo, fondo, 10}, 4);
    g.drawString("Diámetro del depósito: 10 cm", 100, 30);
    g.drawString(String.format("Altura inicial: %.0f cm", h0 * 100), 100, 50);
    g.drawString(String.format("t = %.1f s   h = %.1f cm", t, h * 100), 100, 70);
    if(bRespuesta)
      g.drawString(String.format("Diámetro del orificio: %.0f mm   Tiempo de vaciado: %.1f s", d * 1000, T), 100, 90);
  }
}
