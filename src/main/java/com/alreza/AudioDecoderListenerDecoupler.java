package com.alreza;

import java.util.concurrent.ConcurrentLinkedQueue;

//! This class is used to decouple the java implemented AudioDecoderListener from calls coming from the C++ context.
/*! Each callback is stored as an object containing all needed parameters in a thread safe queue.
 *  From the thread running this object the java AudioDecoderListener's method implementations
 *  are called using the parameters contained in these queue objects.
 */


public class AudioDecoderListenerDecoupler extends IAudioDecoderListener implements Runnable {
    /**
     * One queued listener call with its arguments captured, run later on the decoupler thread.
     */
    private interface MethodCall {
        void DoCall();
    }

    //! Constructor
    /*! @param audioDecoder The AudioDecoder to register at.
     *  @param audioDecoderListener The AudioDecoderListener to store (all calls are forwarded to this one).
     */
    public AudioDecoderListenerDecoupler( AudioDecoder audioDecoder, IAudioDecoderListener audioDecoderListener )
    {
        // Registration happens at once, so callbacks start queueing before run() is started on a
        // thread. The listener sees them only after that.
        _audioDecoder = audioDecoder;
        _audioDecoderListener = audioDecoderListener;

        // register AudioDecoderListenerDecoupler in AudioDecoder
        _audioDecoder.registerDecoderListener( this );
    }

    //! Destructor
    /*! De-registers the AudioDecoderListenerDecoupler from AudioDecoder.
     */
    public void finalize()
    {
        // Ends the run loop after its current pass, waking a waiting run(); calls queued after that
        // are never delivered to the listener.
        _done = true;
        synchronized( _signal ) {
            _signal.notify();
        }

        _audioDecoder.unRegisterDecoderListener( this );
    }

    //! Callback from AudioDecoder.
    public void onStartIdle()
    {
        // Every callback uses this order: enqueue under the queue lock, then notify under _signal
        // so a waiting run() wakes up.
        synchronized( _methodQueue ) {
            _methodQueue.add( new onStartIdleCall() );
        }
        synchronized( _signal ) {
            _signal.notify();
        }
    }

    //! Callback from AudioDecoder.
    public void onStartListening()
    {
        synchronized( _methodQueue ) {
            _methodQueue.add( new onStartListeningCall() );
        }
        synchronized( _signal ) {
            _signal.notify();
        }
    }

    //! Callback from AudioDecoder.
    /*! @param level Sound level.
     */
    public void onLevelMeasured( short level )
    {
        synchronized( _methodQueue ) {
            _methodQueue.add( new onLevelMeasuredCall( level ) );
        }
        synchronized( _signal ) {
            _signal.notify();
        }
    }

    //! Callback from AudioDecoder.
    /*! @param sender Name of the audio processor object.
     *  @param params Audio processor event parameters.
     */
    public void onProcessorEvent( String sender, IProcessorEventParamsNative params )
    {
        synchronized( _methodQueue ) {
            _methodQueue.add( new onProcessorEventCall( sender, params ) );
        }
        synchronized( _signal ) {
            _signal.notify();
        }
    }

    //! Callback from AudioDecoder.
    /*! @param sender Name of the audio processor object.
     *  @param params Audio processor status parameters.
     */
    public void onProcessorStatusChanged( String sender, IProcessorStatusParamsNative params )
    {
        synchronized( _methodQueue ) {
            _methodQueue.add( new onProcessorStatusChangedCall( sender, params ) );
        }
        synchronized( _signal ) {
            _signal.notify();
        }
    }

    //! Callback from AudioDecoder.
    public void onNTPRequired()
    {
        synchronized( _methodQueue ) {
            _methodQueue.add( new onNTPRequiredCall() );
        }
        synchronized( _signal ) {
            _signal.notify();
        }
    }

    //! Callback from AudioDecoder.
    /*! @param params Failure parameters.
     */
    public void onFailed( FailureParamsNative params )
    {
        synchronized( _methodQueue ) {
            _methodQueue.add( new onFailedCall( params ) );
        }
        synchronized( _signal ) {
            _signal.notify();
        }
    }

    //! Callback from AudioDecoder.
    /*! @param sampleRate The supported sample rate.
     */
    public void onAudioSupport( int sampleRate )
    {
        synchronized( _methodQueue ) {
            _methodQueue.add( new onAudioSupportCall( sampleRate ) );
        }
        synchronized( _signal ) {
            _signal.notify();
        }
    }

    /**
     * Delivers queued calls in arrival order on the thread running this object. An
     * InterruptedException only restarts the loop.
     */
    public void run()
    {
        while( ! _done )
        {
            try{
                // The emptiness check and the wait share the _signal lock, and notify needs that
                // lock. So a call added right after the check still wakes the wait.
                synchronized( _signal ) {
                    // only wait while no call is pending and finalize has not run, so a notify sent
                    // during processing is not lost
                    if( _methodQueue.isEmpty() && ! _done ) {
                        _signal.wait();
                    }
                }
            }
            catch( InterruptedException ie ){
            }

            // Listener methods run while the queue lock is held, so a native callback arriving
            // meanwhile blocks in add until the listener returns.
            synchronized( _methodQueue ) {
                while( ! _methodQueue.isEmpty() ) {
                    _methodQueue.poll().DoCall();
                }
            }
        }
    }

    private class onStartIdleCall implements MethodCall {
        public void DoCall() {
            _audioDecoderListener.onStartIdle();
        }
    }

    private class onStartListeningCall implements MethodCall {
        public void DoCall() {
            _audioDecoderListener.onStartListening();
        }
    }

    private class onNTPRequiredCall implements MethodCall {
        public void DoCall() {
            _audioDecoderListener.onNTPRequired();
        }
    }

    private class onLevelMeasuredCall implements MethodCall {
        private short _level;
        onLevelMeasuredCall( short level ){
            _level = level;
        }
        public void DoCall() {
            _audioDecoderListener.onLevelMeasured( _level );
        }
    }

    private class onProcessorEventCall implements MethodCall {
        private String _sender;
        private IProcessorEventParamsNative _params;
        onProcessorEventCall( String sender, IProcessorEventParamsNative params ){
            _sender = sender;
            _params = params;
        }
        public void DoCall() {
            _audioDecoderListener.onProcessorEvent( _sender, _params );
        }
    }

    private class onProcessorStatusChangedCall implements MethodCall {
        private String _sender;
        private IProcessorStatusParamsNative _params;
        onProcessorStatusChangedCall( String sender, IProcessorStatusParamsNative params ){
            _sender = sender;
            _params = params;
        }
        public void DoCall() {
            _audioDecoderListener.onProcessorStatusChanged( _sender, _params );
        }
    }

    private class onFailedCall implements MethodCall {
        private FailureParamsNative _params;
        onFailedCall( FailureParamsNative params ){
            _params = params;
        }
        public void DoCall() {
            _audioDecoderListener.onFailed( _params );
        }
    }

    private class onAudioSupportCall implements MethodCall {
        private int _sampleRate;
        onAudioSupportCall( int sampleRate ){
            _sampleRate = sampleRate;
        }
        public void DoCall() {
            _audioDecoderListener.onAudioSupport( _sampleRate );
        }
    }

    private volatile boolean _done = false;
    private ConcurrentLinkedQueue<MethodCall> _methodQueue = new ConcurrentLinkedQueue<MethodCall>();
    // object to synchronize AudioDecoderListener callback calls on.
    private Object _signal = new Object();

    // the AudioDecoder object an instance of AudioDecoderListenerDecoupler is registered at.
    private AudioDecoder _audioDecoder;
    // the Java implemented AudioDecoderListener called by AudioDecoderListenerDecoupler while it registered at the AudioDecoder.
    private IAudioDecoderListener _audioDecoderListener;
}
