/*
 * Click listener for an image field that runs the field's click code only when the field's state
 * is 0 and its touch events are not blocked.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;

class ImageClickListener
  implements View.OnClickListener
{
  
  @Override
public void onClick(final View vue)
  {
    if( image.isBloqueTouchEvent() )
      return;
    if (image.nEtat == 0) {
      image.appelPCode(ElementFenetre.PCODE_CLIC);
    }
    
  }
  
  final WDChampImage image;
  
  ImageClickListener(final WDChampImage image)
  {
    this.image = image;
  }
}
