package com.zalrizo.j2me.securesms;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.SmsSession;

/**
 * The initial canvas to display the logo and the app name
 */
public final class SplashCanvas extends GameCanvas implements Runnable, SmsSession
{
	private SecureSMSMidlet midlet;
	private Thread thread = null;
	private boolean running;
	private long lastFrameTime;
	private Image cachedImage = null;
	private Graphics graphics;	
	private boolean started = false; // to prevent multiple starting when repainting the canvas
	private int width, height; 
	// animation
	private int elapsed; // milliseconds used for the splash
	private int state;
	private int splashDelay; // milliseconds

	/* Animation States */
	final static int IDLE = 2;
	final static int SPLASH = 1;


	public SplashCanvas(SecureSMSMidlet midlet, int delay)
	{
		super(false);
		this.midlet = midlet;
		this.splashDelay = 2000;
		setFullScreenMode(true);
		thread = new Thread(this);
		this.hasPointerEvents();
	}


	public void keyRepeated(int keyCode)
	{
	}


	public void keyPressed(int keyCode)
	{
	}


	public void keyReleased(int keyCode)
	{
	}


	/* Exit if pointer is pressed. */
	protected void pointerPressed(int x, int y)
	{
		finishSplash();
	}


	@Override
	protected void pointerReleased(int x1, int x2)
	{
	}


	@Override
	protected void pointerDragged(int x1, int x2)
	{
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see javax.microedition.lcdui.Canvas#showNotify()
	 */
	protected void showNotify()
	{
		if (thread == null)
		{
			thread = new Thread(this);
		}
		thread.start();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.microedition.lcdui.Canvas#hideNotify()
	 */
	protected void hideNotify()
	{
		state = IDLE; // auf IDLE
		synchronized (this)
		{
			thread = null;
		}
	}


	protected void sizeChanged(int width, int height)
	{
	}


	/**
	 * Shuts this canvas down.
	 */
	public void stop()
	{
		this.hideNotify();
	}


	/**
	 * Main loop of this GameCanvas
	 */
	public void run()
	{
		// Switch to SPLASH mode on the first start
		if (!started)
		{
			state = SPLASH;
			started = true;
		}
		running = true;

		while ((thread == Thread.currentThread()) && running)
		{
			long start = System.currentTimeMillis();

			// Update or sleep for up to 40 ms
			int dt = (int) lastFrameTime;
			switch (state)
			{
				case SPLASH:
					elapsed += dt;
					if (elapsed > splashDelay)
					{
						finishSplash();
					}
					break;

				case IDLE:
					state=SPLASH;
					break;

				default:
					;
			}

			// Paint the animation
			repaint();
			serviceRepaints();

			// Calculate the time till the next frame
			long end = System.currentTimeMillis();
			lastFrameTime = end - start;

			// Try to get 40ms per frame (25 fps), as long as lastFrameTime is over 40ms, then just play the next frame
			if (lastFrameTime < 40)
			{
				try
				{
					lastFrameTime = 40 - lastFrameTime;
					synchronized (this)
					{
						wait(lastFrameTime);
					}
				}
				// @todo Propagate Exception
				catch (InterruptedException e)
				{
				}
			}
			else
			{
				Thread.yield();
			}
			// Make sure lastFrameTime is always at least 40
			lastFrameTime = Math.max(40, lastFrameTime);
		}
	}


	private void finishSplash()
	{
		running = false;
		midlet.onSplashFinish();
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see javax.microedition.lcdui.Canvas#paint(javax.microedition.lcdui.Graphics)
	 */
	public void paint(Graphics g)
	{
		graphics = g;

		width = getWidth();
		height = getHeight();
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		switch (state)
		{
			case SPLASH:
				// rebuild the cached image when missing or the width changed
				if (cachedImage == null || cachedImage != null && cachedImage.getWidth() != width)
				{
					cachedImage = Strings.getScreenImage(width, height);
				}
				graphics.drawImage(cachedImage, 0, 0, Graphics.TOP | Graphics.LEFT);

				break;
			case IDLE:
				break;
		}
	}
	
		public void onShow(){}
	public String getEndpoint(){return "CanvaSplash";}	
		public void onMessageArrived(){}
	public void onEvent(int eventType, Object data){}
}
