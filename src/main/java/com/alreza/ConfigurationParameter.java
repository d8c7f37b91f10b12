package com.alreza;

 //! The configuration parameter base class.
/*! This class implements the IConfigurationParameter interface.
 */
 public abstract class ConfigurationParameter<ParameterType> implements IConfigurationParameter
 {
     //! Constructor
     /*! @param name The name of the configuration value.
      */
     public ConfigurationParameter( String name )
     {
         // The value stays null, so getValueAsString returns "null" until a subclass sets mValue.
         mName = name;
     }

     //! Constructor
     /*! @param name The name of the configuration value.
      *  @param value The configuration value.
      */
     public ConfigurationParameter( String name, ParameterType value )
     {
         mName = name;
         mValue = value;
     }

     //! Returns the configuration value as concrete object.
     /*! @return The configuration value as concrete object.
      */
     public ParameterType getValue()
     {
         return mValue;
     }

     //! Returns the name of the configuration value.
     /*! @return The name of the configuration value.
      */
     public String getName()
     {
         return mName;
     }

     //! Returns the configuration value as string.
     /*! @return The configuration value as string.
      */
     public String getValueAsString()
     {
         // Booleans print as "Yes" or "No", e.g. true gives "Yes". Other values use toString, e.g.
         // an Integer 44100 gives "44100".
         if( mValue == null ) return "null";
         if( mValue instanceof Boolean )
         {
             Boolean v = (Boolean)mValue;
             return (v.booleanValue()) ? "Yes" : "No";
         }
         else
             return mValue.toString();
     }

     //! The name (key) of the parameter.
     protected String mName;

     //! The concrete object of the parameter.
     protected ParameterType mValue;
 }
