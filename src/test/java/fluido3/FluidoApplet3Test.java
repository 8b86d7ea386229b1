/*
 * Drives the applet through its buttons and checks which buttons are enabled, the random tank
 * parameters, pausing, single steps and the draining law. The stepping thread runs at the same
 * time as the test, so checks poll with esperar and use quieto to confirm that time has stopped.
 */
package fluido3;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.junit.Test;

public class FluidoApplet3Test
{
  FluidoApplet3 applet = new FluidoApplet3();

  /**
   * Supplies the given width and 400 for every other parameter before init; a null width checks
   * that init then builds no components.
   */
  void iniciar(String ancho)
  {
    applet.setStub(new AppletStub()
    {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) { return nombre.equals("WIDTH") ? ancho : "400"; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int ancho, int alto) { }
    });
    applet.init();
  }

  void pulsar(Button boton)
  {
    // Calls the handler directly with a synthetic event whose command is the button label.
    applet.botones_actionPerformed(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
  }

  void esperar(BooleanSupplier condicion) throws Exception
  {
    // Polls every 10 ms and fails if the condition is still false after 5 s.
    for(long fin = System.currentTimeMillis() + 5000; !condicion.getAsBoolean(); Thread.sleep(10))
      assertTrue(System.currentTimeMillis() < fin);
  }

  void quieto() throws Exception
  {
    double t = applet.canvas.t;
    // 300 ms spans several 50 ms steps, so a running stepper would have moved t.
    Thread.sleep(300);
    assertEquals(t, applet.canvas.t, 0);
  }

  MiCanvas enMarcha() throws Exception
  {
    iniciar("600");
    pulsar(applet.btnNuevo);
    pulsar(applet.btnEmpieza);
    esperar(() -> applet.canvas.t > 0);
    return applet.canvas;
  }

  @Test
  public void alEmpezarSoloNuevo()
  {
    iniciar("600");
    assertTrue(applet.btnNuevo.isEnabled());
    assertFalse(applet.btnEmpieza.isEnabled() || applet.btnRespuesta.isEnabled() || applet.btnPausa.isEnabled() || applet.btnPaso.isEnabled());
  }

  @Test
  public void nuevo()
  {
    iniciar("600");
    pulsar(applet.btnNuevo);
    MiCanvas c = applet.canvas;
    assertTrue(applet.btnEmpieza.isEnabled());
    assertTrue(c.h0 >= 0.4 && c.h0 <= 1 && c.d >= 0.003 && c.d <= 0.008);
    assertTrue(c.t == 0 && c.h == c.h0);
  }

  @Test
  public void empieza() throws Exception
  {
    enMarcha();
    assertTrue(applet.btnPausa.isEnabled() && applet.btnPaso.isEnabled() && applet.btnRespuesta.isEnabled());
  }

  @Test
  public void pausaYContinua() throws Exception
  {
    MiCanvas c = enMarcha();
    pulsar(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    quieto();
    double t = c.t;
    pulsar(applet.btnPausa);
    esperar(() -> c.t > t);
  }

  @Test
  public void paso() throws Exception
  {
    MiCanvas c = enMarcha();
    pulsar(applet.btnPausa);
    double t = c.t;
    pulsar(applet.btnPaso);
    // Exact equality holds because one paso adds DT to the same t, and T is far beyond one step.
    esperar(() -> c.t == t + MiCanvas.DT);
    quieto();
  }

  @Test
  public void respuestaParaYNuevoLaOculta() throws Exception
  {
    MiCanvas c = enMarcha();
    pulsar(applet.btnRespuesta);
    assertTrue(c.bRespuesta);
    quieto();
    pulsar(applet.btnNuevo);
    assertFalse(c.bRespuesta || applet.btnPausa.isEnabled() || applet.btnPaso.isEnabled());
  }

  @Test
  public void elNivelSigueTorricelliYElDepositoSeVacia() throws Exception
  {
    MiCanvas c = enMarcha();
    pulsar(applet.btnPausa);
    double t = c.t, h = c.h, k = c.d / MiCanvas.D;
    pulsar(applet.btnPaso);
    esperar(() -> c.t == t + MiCanvas.DT);
    // h(t) is a parabola, so the mean slope over a step is the slope at its middle.
    double medio = Math.pow((Math.sqrt(h) + Math.sqrt(c.h)) / 2, 2);
    // Since sqrt(h) falls linearly in t, the step difference is exact apart from rounding, hence
    // the tight tolerance.
    assertEquals(-k * k * Math.sqrt(2 * MiCanvas.GRAVEDAD * medio), (c.h - h) / MiCanvas.DT, 1e-9);
    // Jumping to one second before T leaves two steps of DT; pressing Pausa again resumes the run.
    c.t = c.T - 1;
    pulsar(applet.btnPausa);
    esperar(() -> c.h == 0);
    // The clamp in paso makes t stop exactly on T, and the thread halts by itself.
    assertEquals(c.T, c.t, 0);
    quieto();
  }

  @Test
  public void sinAnchoNoConstruyeNada()
  {
    iniciar(null);
    assertTrue(applet.canvas == null && applet.getComponentCount() == 0);
  }
}
