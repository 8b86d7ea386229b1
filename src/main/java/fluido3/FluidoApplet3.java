/*
 * Builds an applet with a drawing canvas in the center and a bottom bar of five buttons, and
 * drives a background Hilo thread through numeric messages. All buttons share one BotonesAccion
 * listener, which routes presses back here. Each handler then sets button states, updates the
 * bPausa flag and tells the thread and MiCanvas what to do. Only Nuevo starts enabled, so Empieza
 * must follow Nuevo before the other controls work.
 */
package fluido3;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class FluidoApplet3 extends Applet
{
  Panel Panel1 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Button btnNuevo = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Button btnRespuesta = new Button();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  MiCanvas canvas;
  /**
   * True after the thread was sent 2 (Empieza, or resuming from Pausa). False after Nuevo, Paso or
   * pausing. btnPausaRespuesta chooses its branch by it.
   */
  boolean bPausa = false;

  Hilo hilo;
  
  public FluidoApplet3()
  {
  }
  
  public void init()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  private void jbInit() throws Exception
  {
    // Size comes from the applet's WIDTH and HEIGHT parameters. A missing or non-numeric value
    // throws here, and init only prints the trace, so the layout is never built.
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));

      
    setSize(new Dimension(ancho, alto));
    canvas = new MiCanvas(this);
 
    hilo = new Hilo(this);

    Panel1.setBackground(Color.lightGray);
    Panel3.setBackground(Color.gray);
    Panel1.setLayout(borderLayout1);
    Panel3.setLayout(flowLayout2);
    Panel4.setLayout(flowLayout1);
    
    btnNuevo.setLabel("Nuevo");
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setVgap(1);
    btnRespuesta.setLabel("Respuesta");
    btnEmpieza.setLabel("Empieza");
 
    // One listener serves all five buttons, and botones_actionPerformed tells them apart by
    // comparing the source against each button.
    BotonesAccion accion = new BotonesAccion(this);
    btnNuevo.addActionListener(accion);
    btnRespuesta.addActionListener(accion);
    btnEmpieza.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");

    setLayout(borderLayout2);
    add(Panel1, BorderLayout.SOUTH);
    add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(btnEmpieza, null);
    Panel3.add(btnPausa, null);
    Panel3.add(btnPaso, null);
    Panel1.add(Panel4, BorderLayout.WEST);
    Panel4.add(btnNuevo, null);
    Panel4.add(btnRespuesta, null);
    // Only Nuevo is usable at first. Nuevo enables Empieza, and Empieza enables the other three.
    btnRespuesta.setEnabled(false);
    btnEmpieza.setEnabled(false);
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();

  }

  void botones_actionPerformed(ActionEvent e)
  {
    Object boton = e.getSource();
    if(boton == btnNuevo )btnNuevoRespuesta();
    if(boton == btnRespuesta) btnRespuestaRespuesta();
    if(boton == btnEmpieza) btnEmpiezaRespuesta();
    if(boton == btnPausa) btnPausaRespuesta();
    if(boton == btnPaso) btnPasoRespuesta();
  }
  void btnNuevoRespuesta()
  {
    hilo.putMsg(0);
    btnEmpieza.setEnabled(true);
    // Pausa and Paso would run the new problem before Empieza.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    bPausa = false;
    canvas.setNuevo();

  }

  void btnRespuestaRespuesta()
  {
    hilo.putMsg(0);

    canvas.respuesta();
  }

  void btnEmpiezaRespuesta()
  {
    btnPausa.setEnabled(true);
    btnRespuesta.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;
    hilo.putMsg(2);

    canvas.empieza();
  }

  void btnPausaRespuesta()
  {
    // Toggles the state. While running it sends 0 and relabels the button Continua. While paused
    // it sends 2 and restores the Pausa label. Example: Empieza, Pausa, Pausa sends 2, 0, 2.
    if(bPausa)
    {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
      canvas.repaint();
    }
    else
    {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
    }
   }

  void btnPasoRespuesta()
  {
    // Sends 1 and leaves the applet in the paused state, so a following Pausa press sends 2 and
    // resumes.
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;

  }

  public String getAppletInfo()
  {
    return "(C) Autor de Ejemplo. Universidad de Ejemplo";
  }
}
